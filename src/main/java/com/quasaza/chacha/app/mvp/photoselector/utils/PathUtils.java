package com.quasaza.chacha.app.mvp.photoselector.utils;

/**
 * 路径工具类
 */
public class PathUtils {
}
