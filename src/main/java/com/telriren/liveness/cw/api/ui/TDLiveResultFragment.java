/*
 * Shows the outcome screen of a liveness check. onCreateView reads "result_code" and "best_face"
 * from the fragment arguments, treats 618 as success and inflates the success or failure layout,
 * then initView wires that layout. On success it shows the face image, runs a bounce animation and
 * prepares a success sound; on failure it picks a sound by result code and offers restart and back
 * actions. Each exit reports to the configured ResultPageCallback through onResultPageFinish, with
 * an exit code (722, 720 or 721) and the stored resultCode. The mediaPlayer field is shared by the
 * click handlers and onDestroyView, and each sets it to null after releasing it.
 */
package com.telriren.liveness.cw.api.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveStartActivity;
import com.telriren.liveness.cw.libproject.LiveStartActivityLandscape;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.libproject.callback.ResultPageCallback;
import com.telriren.liveness.cw.libproject.view.RoundImageView;
import com.telriren.liveness.cw.util.NoDoubleClickListener;

@NBSInstrumented
public class TDLiveResultFragment extends CwBaseFragment {

    /**
     * Kept as a field so onDestroyView can end the animation if it is still running when the view
     * goes away.
     */
    private AnimatorSet animatorSet;
    /**
     * Created in either branch of initView and started only when sound is enabled; it is nulled
     * after release so a later handler or onDestroyView skips it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Face bytes from the arguments, used only when Builder.serverBestFace is null.
     */
    private byte[] bestFace;
    /**
     * Raw code from the arguments, passed unchanged as the second argument of every result-page
     * callback.
     */
    private int resultCode;
    /**
     * True only when resultCode is 618; it picks the layout in onCreateView and the exit code in
     * onBackPressed.
     */
    private boolean isSuccess;

    // Base64 解码后与密钥循环异或
    private static String decodeBase64Xor(String encoded) {
        // The key repeats over the data through index modulo key length: with a 3-byte key, data
        // byte 4 is combined with key byte 1. Any exception, including bad Base64, makes the
        // method return null instead of throwing.
        int index = 0;
        try {
            // Flag 0 is Base64.DEFAULT.
            byte[] data = Base64.decode(encoded, 0);
            int dataLength = data.length;
            byte[] key = "".getBytes();
            int keyLength = key.length;
            for (; index < dataLength; index++) {
                data[index] ^= key[index % keyLength];
            }
            return new String(data, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    // 十六进制解码后按前一字节链式异或
    private static String decodeHexXorChain(String hex, int seed) {
        try {
            int byteCount = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[byteCount];
            for (int pos = 0; pos < byteCount; pos++) {
                int charPos = pos * 2;
                int high = "".indexOf(chars[charPos]) << 4;
                data[pos] = (byte) ("".indexOf(chars[charPos + 1]) | high);
            }
            int pos = 1;
            byte seedByte = (byte) (seed ^ 1);
            byte previous = (byte) (data[0] ^ 0x4b);
            data[0] = previous;
            while (pos < byteCount) {
                byte current = data[pos];
                data[pos] = (byte) (previous ^ current ^ seedByte);
                pos++;
                previous = current;
            }
            return new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Needs superView to be the layout inflated for the same isSuccess value, because each branch
     * looks up views that exist only in its own layout. Both branches create mediaPlayer, and the
     * shared tail decides whether it plays.
     */
    private void initView(boolean isSuccess, View superView) {
        if (isSuccess) {
            View confirmView = superView.findViewById(R.id.td_live_result_pass);
            int backColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
            // -1 means no button color is configured, so the layout's own background stays.
            if (-1 != backColor) {
                confirmView.setBackgroundColor(backColor);
            }
            confirmView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Stop, reset and release free the player before the activity finishes, and
                    // nulling it keeps onDestroyView from releasing it a second time.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    Activity activity = getActivity();
                    // If the fragment is already detached, nothing is reported and nothing is
                    // finished.
                    if (activity == null) {
                        return;
                    }

                    // 722 is also what onBackPressed reports on the success screen, so confirming
                    // and going back look the same to the callback.
                    onResultPageFinish(722);
                    activity.finish();
                }
            });

            RoundImageView imageView = superView.findViewById(R.id.td_live_success_imageview);
            ViewGroup.LayoutParams successMaskLp = superView.findViewById(R.id.td_live_success_mask).getLayoutParams();
            ViewGroup.LayoutParams imageViewLp = imageView.getLayoutParams();
            // Layout-param sizes are pixels, so the image is 50 px smaller than the mask in each
            // dimension: a 300 by 300 mask gives a 250 by 250 image.
            imageViewLp.width = successMaskLp.width - 50;
            imageViewLp.height = successMaskLp.height - 50;
            imageView.setLayoutParams(imageViewLp);
            // A face supplied by the server takes priority over the one passed in the arguments.
            byte[] localBestFace = Builder.serverBestFace;
            if (null == localBestFace) {
                localBestFace = bestFace;
            }
            if (localBestFace != null) {
                Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(localBestFace, 0, localBestFace.length);
                // decodeByteArray returns null for bytes it cannot decode, so both the undecodable
                // case and the no-bytes case fall back to a plain white drawable.
                if (null != mBitmap) {
                    imageView.setImageBitmap(mBitmap);
                } else {
                    Drawable localDrawable = getResources().getDrawable(R.color.td_white);
                    imageView.setImageDrawable(localDrawable);
                }
            } else {
                Drawable localDrawable = getResources().getDrawable(R.color.td_white);
                imageView.setImageDrawable(localDrawable);
            }

            View successCheckImageView = superView.findViewById(R.id.td_live_success_view);

            // Two 1500 ms animators on the same check-mark view run together under one bounce
            // interpolator; their property names come from decodeBase64Xor.
            animatorSet = new AnimatorSet();
            ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(successCheckImageView,
                    decodeBase64Xor(""), 0, 1).setDuration(1500);
            ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(successCheckImageView,
                    decodeBase64Xor(""), 0, 1).setDuration(1500);
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.play(firstAnimator).with(secondAnimator);

            animatorSet.start();
            // The player is only created here; the shared tail of initView starts it.
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_success);
        } else {
            View restartTextView = superView.findViewById(R.id.td_live_restart);
            int backColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
            if (-1 != backColor) {
                restartTextView.setBackgroundColor(backColor);
            }
            restartTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    // 720 is reported before the start screen is relaunched in the orientation the
                    // config asks for, and this activity then finishes.
                    onResultPageFinish(720);
                    Builder.startActivity(activity, Builder.getCwLiveConfig().isLandscape() ? LiveStartActivityLandscape.class : LiveStartActivity.class);
                    activity.finish();
                }
            });

            //根据返回的code显示不同的音效
            Bundle bundle = getArguments();
            // Reads the same argument as resultCode. Codes 703, 706 and 713 each get their own
            // sound, and every other failure code gets the generic one.
            int code = bundle.getInt("result_code");
            switch (code) {
                case 703:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_failed_timeout);
                    break;
                case 706:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_verfy_fail);
                    break;

                case 713:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_net_fail);
                    break;
                default:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.td_failed);
                    break;
            }

            int color = getResources().getColor(R.color.td_black);
            ImageView mLIvBack = superView.findViewById(R.id.td_live_back);
            // SRC_ATOP tints the back icon's opaque pixels black and keeps its transparency.
            mLIvBack.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            mLIvBack.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Goes through onBackPressed, which reports 721 on this failure screen.
                    onBackPressed();
                }
            });

        }
        // Runs after either branch, so the success sound and the failure sounds obey the same
        // isPlaySound switch.
        if (Builder.getCwLiveConfig().isPlaySound()) {
            mediaPlayer.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //字节码插桩
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Arguments are required here; the fragment must be created with a bundle holding
        // "result_code", and "best_face" may be absent.
        Bundle bundle = getArguments();
        resultCode = bundle.getInt("result_code");
        bestFace = bundle.getByteArray("best_face");
        isSuccess = resultCode == 618;
        View view;
        if (isSuccess) {
            view = inflater.inflate(R.layout.td_fragment_live_result_success, container, false);
        } else {
            view = inflater.inflate(R.layout.td_fragment_live_result_fail, container, false);
        }
        // initView runs after inflation because it looks up views in the inflated layout.
        initView(isSuccess, view);
        //字节码插桩end
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player if no click handler has already released it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // end() moves the animators to their final values instead of leaving them running on a
        // destroyed view.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    @Override
    public void onResume() {
        // The NBS session calls wrap the superclass call, as they do in onCreateView and onStart.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs first, then the exit code is chosen by screen: 722 for
        // success, 721 for failure.
        super.onBackPressed();
        if (isSuccess) {
            onResultPageFinish(722);
        } else {
            onResultPageFinish(721);
        }

    }

    /**
     * If no ResultPageCallback is configured, nothing is reported. Otherwise the callback gets the
     * caller's exit code together with the stored resultCode.
     */
    final void onResultPageFinish(int cancelCode) {
        ResultPageCallback callback = Builder.getCwLiveConfig().getResultPageCallback();
        if (null == callback) {
            return;
        }
        callback.onResultPageFinish(cancelCode, resultCode);
    }
}
