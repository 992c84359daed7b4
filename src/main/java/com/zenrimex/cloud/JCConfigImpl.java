/*
 * Implements the call settings of JCConfig by forwarding each one to static MtcCallDb functions
 * and turning their status codes into booleans by comparing with MtcConstants.ZOK. The constructor
 * installs a CallImpl in the inherited call field, which is how callers reach these methods. Codec
 * getters size an array from a count call and fill it by index. Codec setters follow each change
 * with Mtc_ProfSaveProvision. setNegotiationMode switches video ARS on, then applies the receive
 * resolution, frame rate and bitrate bounds for the chosen mode.
 */
package com.zenrimex.cloud;

import com.justalk.cloud.lemon.MtcCallDb;
import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcProf;

public class JCConfigImpl extends JCConfig {
    static final String TAG = JCConfigImpl.class.getSimpleName();

    /**
     * JCConfig.create builds this object whenever no config is stored, so each such call yields a
     * fresh CallImpl.
     */
    JCConfigImpl() {
        call = new CallImpl();
    }

    class CallImpl implements Call {
        @Override
        public boolean setVideoArs(boolean enable) {
            int result;
            // Enabling maps to a fixed bitrate of 0 and disabling to 500. getVideoArs reports
            // enabled exactly when the fixed bitrate reads back as 0, so the setter and getter
            // agree.
            if (enable) {
                // 固定码率 0
                result = MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(0);
            } else {
                // 固定码率 500
                result = MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(500);
            }
            return result == MtcConstants.ZOK;
        }

        @Override
        public boolean getVideoArs() {
            return  MtcCallDb.Mtc_CallDbGetVideoArsFixBitrate() == 0;
        }

        @Override
        public boolean setVideoSmoothMode(boolean enable) {
            if (enable) {
                // Smooth mode is resolution control mode 1 and off is mode 0. getVideoSmoothMode
                // treats only 1 as on.
                return MtcCallDb.Mtc_CallDbSetResolutionControlMode(1) == MtcConstants.ZOK;
            } else {
                return MtcCallDb.Mtc_CallDbSetResolutionControlMode(0) == MtcConstants.ZOK;
            }
        }

        @Override
        public boolean getVideoSmoothMode() {
            return  MtcCallDb.Mtc_CallDbGetResolutionControlMode() == 1;
        }

        @Override
        public String[] getEnableAudioCodec() {
            // The index is cast to short and passed as a priority, with 0 the highest. The
            // returned array is therefore ordered from highest to lowest priority.
            String[] codecName = new String[MtcCallDb.Mtc_CallDbGetAudioCodecCount()];
            for (int index = 0; index < MtcCallDb.Mtc_CallDbGetAudioCodecCount(); index++) {
                codecName[index] =  MtcCallDb.Mtc_CallDbGetAudioCodecByPriority((short) index);
            }
            return codecName;
        }

        @Override
        public String[] getSupportAudioCodec() {
            // Supported codecs are looked up by plain int position rather than by priority, so
            // this order carries no priority meaning.
            String[] codecName = new String[MtcCallDb.Mtc_CallDbGetSuptAudioCodecCount()];
            for (int index = 0; index < MtcCallDb.Mtc_CallDbGetSuptAudioCodecCount(); index++) {
                codecName[index] = MtcCallDb.Mtc_CallDbGetSuptAudioCodec(index);
            }
            return codecName;
        }

        @Override
        public boolean setAudioCodecEnable(String codecName, boolean enable) {
            // The bitwise | evaluates both operands, so the provision is saved even when the
            // enable call fails. The two status codes are combined before being compared with ZOK.
            return (MtcCallDb.Mtc_CallDbSetAudioCodecEnable(codecName,enable) |
                MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public boolean setAudioCodecByPriority(String codecName, short priority) {
            return (MtcCallDb.Mtc_CallDbSetAudioCodecByPriority(codecName,priority) |
                MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public String[] getEnableVideoCodec() {
            String[] codecName = new String[MtcCallDb.Mtc_CallDbGetVideoCodecCount()];
            for (int index = 0; index < MtcCallDb.Mtc_CallDbGetVideoCodecCount(); index++) {
                codecName[index] = MtcCallDb.Mtc_CallDbGetVideoCodecByPriority((short) index);
            }
            return codecName;
        }

        @Override
        public String[] getSupportVideoCodec() {
            String[] codecName = new String[MtcCallDb.Mtc_CallDbGetSuptVideoCodecCount()];
            for (int index = 0; index < MtcCallDb.Mtc_CallDbGetSuptVideoCodecCount(); index++) {
                codecName[index] = MtcCallDb.Mtc_CallDbGetSuptVideoCodec(index);
            }
            return codecName;
        }

        @Override
        public boolean setVideoCodecEnable(String codecName, boolean enable) {
            return (MtcCallDb.Mtc_CallDbSetVideoCodecEnable(codecName,enable) |
                MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public boolean setVideoCodecByPriority(String codecName, short priority) {
            return (MtcCallDb.Mtc_CallDbSetVideoCodecByPriority(codecName,priority) |
                MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public void setNegotiationMode(int negotiationMode) {
            // ARS is switched on before the switch, so this happens for every mode value,
            // including unrecognized ones.
            MtcCallDb.Mtc_CallDbSetVideoArs(true);

            switch (negotiationMode) {
                case NEGOTIATION_MODE_DEFAULT:
                    // Only the default mode keeps the preset video parameters; every other mode
                    // turns presets off and supplies explicit values.
                    MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(true);

                    MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(640, 360);
                    MtcCallDb.Mtc_CallDbSetAnVideoRecvFramerate(30);

                    // Bitrates here are written in full units, so the 2000k maximum and 10k
                    // minimum in JCConfig appear as 2000000 and 10000.
                    MtcCallDb.Mtc_CallDbSetVideoArsParm(2000000, 10000,0,0);

                    break;

                case NEGOTIATION_MODE_360P_1:
                    MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);

                    MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(640, 360);
                    MtcCallDb.Mtc_CallDbSetAnVideoRecvFramerate(24);

                    MtcCallDb.Mtc_CallDbSetVideoArsParm(800000, 150000,0,0);

                    break;

                case NEGOTIATION_MODE_360P_2:
                    MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);

                    MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(640, 360);
                    MtcCallDb.Mtc_CallDbSetAnVideoRecvFramerate(15);

                    MtcCallDb.Mtc_CallDbSetVideoArsParm(500000, 150000,0,0);

                    break;

                case NEGOTIATION_MODE_480P_1:
                    MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);

                    MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(848, 480);
                    MtcCallDb.Mtc_CallDbSetAnVideoRecvFramerate(30);

                    MtcCallDb.Mtc_CallDbSetVideoArsParm(1200000, 150000,0,0);

                    break;

                case NEGOTIATION_MODE_480P_2:
                    MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);

                    MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(640, 480);
                    MtcCallDb.Mtc_CallDbSetAnVideoRecvFramerate(15);

                    MtcCallDb.Mtc_CallDbSetVideoArsParm(750000, 150000,0,0);
                    break;

                // An unknown mode changes nothing beyond the ARS switch made above. Resolution,
                // frame rate and bitrate keep their previous values.
                default:
                    break;
            }
        }

        @Override
        public void setSendAlert(boolean isSendAlert) {
            // The setting is written directly to a field on the MtcEngine singleton with no status
            // check, so this setter returns nothing.
            MtcEngine.getInstance().sendAlert = isSendAlert;
        }


    }
}
