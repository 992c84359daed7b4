package com.zenrimex.cloud;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the call settings object; each concrete config fills in call.
 */
public abstract class JCConfig {
    static final String TAG = JCConfig.class.getSimpleName();

    private static JCConfig sConfig;

    /**
     * Returns the stored sConfig when one is set; otherwise it builds a new JCConfigImpl on every
     * call and does not store it, so separate calls return separate objects.
     */
    public static JCConfig create() {
        return sConfig == null ? new JCConfigImpl() : sConfig;
    }

    /**
     * Clears any stored instance, so the next create() builds a new config.
     */
    public static void destory() {
        sConfig = null;
    }

    /**
     * 通话配置
     */
    public interface Call {
        /**
         * 协商方式
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface NegotiationMode {}

        /** 默认协商方式，使用预设视频参数，接收640x360 30fps，码率最大2000k、最小10k */
        int NEGOTIATION_MODE_DEFAULT = 0;
        /** 接收640x360 24fps，码率最大800k、最小150k */
        int NEGOTIATION_MODE_360P_1 = 1;
        /** 接收640x360 15fps，码率最大500k、最小150k */
        int NEGOTIATION_MODE_360P_2 = 2;
        /**
         * 接收848x480 30fps，码率最大1200k、最小150k
         */
        int NEGOTIATION_MODE_480P_1 = 3;
        /**
         * 接收640x480 15fps，码率最大750k、最小150k
         */
        int NEGOTIATION_MODE_480P_2 = 4;

        /**
         * 是否开启视频ARS
         * @param enable 开启
         * @return 设置结果
         */
        boolean setVideoArs(boolean enable);

        /**
         * 是否开启视频ARS
         * @return 是否开启
         */
        boolean getVideoArs();

        /**
         * 是否开启流畅模式
         * @param enable 开启
         * @return 设置结果
         */
        boolean setVideoSmoothMode(boolean enable);

        /**
         * 是否开启流畅模式
         * @return 是否开启
         */
        boolean getVideoSmoothMode();

        /**
         * 按优先级获取已启用的音频编码
         */
        String[] getEnableAudioCodec();

        /**
         * 获取支持的音频编码
         */
        String[] getSupportAudioCodec();

        /**
         * 停用/启用某个音频编解码器
         * @param codecName 编码器 名称
         * @param enable 是否停用/启用
         * @return 是否停用/启用 设置成功
         */
        boolean setAudioCodecEnable(String codecName,boolean enable);

        /**
         * 根据优先级设置音频编解码器
         * @param codecName 编解码器名称
         * @param priority 优先级 (0~)，0代表最高优先级
         * @return 是否设置成功
         */
        boolean setAudioCodecByPriority(String codecName,short priority);

        /**
         * 按优先级获取已启用的视频编码
         */
        String[] getEnableVideoCodec();

        /**
         * 获取支持的视频编码
         */
        String[] getSupportVideoCodec();

        /**
         * 停用/启用某个视频编解码器
         * @param codecName 编码器 名称
         * @param enable 是否停用/启用
         * @return 是否停用/启用 设置成功
         */
        boolean setVideoCodecEnable(String codecName,boolean enable);

        /**
         * 根据优先级设置视频编解码器
         * @param codecName 编解码器名称
         * @param priority 优先级 (0~)，0代表最高优先级
         * @return 是否设置成功
         */
        boolean setVideoCodecByPriority(String codecName,short priority);

        /**
         * 协商方式
         * @param negotiationMode 协商方式
         */
        void setNegotiationMode(@NegotiationMode int negotiationMode);

        /**
         * 是否发送 alert
         * @param isSendAlert 是否发送
         */
        void setSendAlert(boolean isSendAlert);
    }

    /**
     * 通话相关配置
     */
    public Call call;

}
