/*
 * Holds a fixed lookup table of 73 resource names in ten families, each a prefix followed by a
 * running number. There are eight each for ziran, zhiganhui, mitao and fennen, eleven each for
 * lengsediao and gexing, seven for bailiang, six for xiaoqingxin, four for heibai and two for
 * nuansediao. Every key maps to a string equal to itself, so a lookup returns either its own input
 * or null for a name that is not listed.
 */
package com.apkfuns.commomlibrary.faceu.data

/**
 * The map is built once, on first access to the object, and every caller shares that single
 * instance.
 */
object FUResourceConfig {
    /**
     * The annotation gives Java callers a static getResourceNames() accessor. The map is a
     * HashMap, so iteration does not follow the order written below, and a caller that needs the
     * listed sequence must sort the keys or keep its own order.
     */
    @JvmStatic
    val resourceNames: Map<String, String> = hashMapOf(
        "ziran1" to "ziran1",
        "ziran2" to "ziran2",
        "ziran3" to "ziran3",
        "ziran4" to "ziran4",
        "ziran5" to "ziran5",
        "ziran6" to "ziran6",
        "ziran7" to "ziran7",
        "ziran8" to "ziran8",

        "zhiganhui1" to "zhiganhui1",
        "zhiganhui2" to "zhiganhui2",
        "zhiganhui3" to "zhiganhui3",
        "zhiganhui4" to "zhiganhui4",
        "zhiganhui5" to "zhiganhui5",
        "zhiganhui6" to "zhiganhui6",
        "zhiganhui7" to "zhiganhui7",
        "zhiganhui8" to "zhiganhui8",

        "mitao1" to "mitao1",
        "mitao2" to "mitao2",
        "mitao3" to "mitao3",
        "mitao4" to "mitao4",
        "mitao5" to "mitao5",
        "mitao6" to "mitao6",
        "mitao7" to "mitao7",
        "mitao8" to "mitao8",

        "bailiang1" to "bailiang1",
        "bailiang2" to "bailiang2",
        "bailiang3" to "bailiang3",
        "bailiang4" to "bailiang4",
        "bailiang5" to "bailiang5",
        "bailiang6" to "bailiang6",
        "bailiang7" to "bailiang7",

        "fennen1" to "fennen1",
        "fennen2" to "fennen2",
        "fennen3" to "fennen3",
        "fennen4" to "fennen4",
        "fennen5" to "fennen5",
        "fennen6" to "fennen6",
        "fennen7" to "fennen7",
        "fennen8" to "fennen8",

        "lengsediao1" to "lengsediao1",
        "lengsediao2" to "lengsediao2",
        "lengsediao3" to "lengsediao3",
        "lengsediao4" to "lengsediao4",
        "lengsediao5" to "lengsediao5",
        "lengsediao6" to "lengsediao6",
        "lengsediao7" to "lengsediao7",
        "lengsediao8" to "lengsediao8",
        "lengsediao9" to "lengsediao9",
        "lengsediao10" to "lengsediao10",
        "lengsediao11" to "lengsediao11",

        "nuansediao1" to "nuansediao1",
        "nuansediao2" to "nuansediao2",

        "gexing1" to "gexing1",
        "gexing2" to "gexing2",
        "gexing3" to "gexing3",
        "gexing4" to "gexing4",
        "gexing5" to "gexing5",
        "gexing6" to "gexing6",
        "gexing7" to "gexing7",
        "gexing8" to "gexing8",
        "gexing9" to "gexing9",
        "gexing10" to "gexing10",
        "gexing11" to "gexing11",

        "xiaoqingxin1" to "xiaoqingxin1",
        "xiaoqingxin2" to "xiaoqingxin2",
        "xiaoqingxin3" to "xiaoqingxin3",
        "xiaoqingxin4" to "xiaoqingxin4",
        "xiaoqingxin5" to "xiaoqingxin5",
        "xiaoqingxin6" to "xiaoqingxin6",

        "heibai1" to "heibai1",
        "heibai2" to "heibai2",
        "heibai3" to "heibai3",
        "heibai4" to "heibai4"
    )
}
