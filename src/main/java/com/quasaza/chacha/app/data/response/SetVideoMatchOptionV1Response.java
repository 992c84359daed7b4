package com.quasaza.chacha.app.data.response;

/**
 * 设置视频匹配参数接口结构体
 */

public class SetVideoMatchOptionV1Response extends GetVideoMatchOptionV1Response {
}
