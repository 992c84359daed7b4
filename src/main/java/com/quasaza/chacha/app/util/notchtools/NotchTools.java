/*
 * Picks one INotchSupport strategy from the SDK level and the device brand, then routes notch
 * queries and layout adaptation through it. Each public method first ensures a strategy exists,
 * and initNotchSupport returns early once one is set, so the first call fixes the choice for the
 * singleton's life. The adaptNotch methods pick portrait or landscape handling from the current
 * orientation. The full-screen methods call adaptFullScreen whatever the orientation.
 * getNotchHeight returns 0 when no strategy exists.
 */
package com.quasaza.chacha.app.util.notchtools;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.INotchSupport;
import com.quasaza.chacha.app.util.notchtools.core.OnNotchCallBack;
import com.quasaza.chacha.app.util.notchtools.helper.DeviceBrandTools;
import com.quasaza.chacha.app.util.notchtools.helper.NotchStatusBarUtils;
import com.quasaza.chacha.app.util.notchtools.phone.CommonScreen;
import com.quasaza.chacha.app.util.notchtools.phone.HuaWeiNotchScreen;
import com.quasaza.chacha.app.util.notchtools.phone.MiuiNotchScreen;
import com.quasaza.chacha.app.util.notchtools.phone.OppoNotchScreen;
import com.quasaza.chacha.app.util.notchtools.phone.PVersionNotchScreen;
import com.quasaza.chacha.app.util.notchtools.phone.PVersionNotchScreenWithFakeNotch;
import com.quasaza.chacha.app.util.notchtools.phone.SamsungPunchHoleScreen;
import com.quasaza.chacha.app.util.notchtools.phone.VivoNotchScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotchTools {
    private static NotchTools instance;
    //是否已检测过齐刘海
    private boolean notchChecked = false;
    //手机有齐刘海
    private boolean hasNotch = false;

    private Logger logger = LoggerFactory.getLogger(getClass());

    //sdk版本
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Holds the strategy that initNotchSupport chooses; it stays null until the first public call
     * that needs it.
     */
    private INotchSupport notchSupport = null;

    private NotchTools(){

    }

    private void initNotchSupport(Window window){
        if (notchSupport != null)
            return;
        // Below Android 8, CommonScreen is used on every device. On 8.x, the brand checks run in a
        // fixed order, the first match wins, and unmatched devices fall back to CommonScreen. On 9
        // and above, one brand gets PVersionNotchScreen and all others get the fake-notch variant.
        if(sdkVersion < Build.VERSION_CODES.O){
            //Android8版本以下
            notchSupport = new CommonScreen();
        }
        else{
            DeviceBrandTools tools = DeviceBrandTools.getInstance();
            if(sdkVersion < Build.VERSION_CODES.P){
                // Android8.X系列
                if(tools.isHuaWei()){
                    notchSupport = new HuaWeiNotchScreen();
                } else if (tools.isMiui()) {
                    notchSupport = new MiuiNotchScreen();
                } else if (tools.isVivo()) {
                    notchSupport = new VivoNotchScreen();
                } else if (tools.isOppo()) {
                    notchSupport = new OppoNotchScreen();
                } else if (tools.isSamsung()) {
                    notchSupport = new SamsungPunchHoleScreen();
                } else{
                    notchSupport = new CommonScreen();
                }
            }
            else{
                //Android9及以上
                if (tools.isHuaWei()) {
                    notchSupport = new PVersionNotchScreen();
                } else {
                    notchSupport = new PVersionNotchScreenWithFakeNotch();
                }
            }
        }
    }

    public static NotchTools getInstance(){
        // The flag is set on every call, even before the instance exists, so any use of
        // getInstance marks the notch tools as enabled.
        NotchStatusBarUtils.notchToolsEnabled = true;

        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if(instance == null){
            synchronized (NotchTools.class){
                if(instance == null)
                    instance = new NotchTools();
            }
        }
        return instance;
    }

    /**
     * Any orientation other than portrait, including undefined, is handled as landscape by the
     * callers.
     */
    private boolean isPortrait(Activity activity){
        //当前是竖屏
        if(activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            return false;

        return true;
    }

    /**
     * 适配齐刘海，非全屏页面使用
     * @param activity
     */
    public void adaptNotch(final Activity activity){
        // A null callback means the strategy adapts without reporting back.
        adaptNotchWithCallback(activity,null);
    }

    /**
     * 适配齐刘海，非全屏页面使用
     * @param activity
     * @param callBack
     */
    public void adaptNotchWithCallback(final Activity activity, final OnNotchCallBack callBack){
        if(notchSupport == null){
            initNotchSupport(activity.getWindow());
        }
        if(notchSupport == null)
            return;
        if(isPortrait(activity)){
            //当前是竖屏
            notchSupport.adaptPortrait(activity,callBack);
        }
        else{
            notchSupport.adaptLandscape(activity,callBack);
        }
    }

    /**
     * 适配齐刘海，全屏页面使用
     * @param activity
     */
    public void adaptNotchFullScreen(final Activity activity) {
        // A null callback means the strategy adapts without reporting back.
        adaptNotchFullScreenWithCallback(activity, null);
    }

    /**
     * 适配齐刘海，全屏页面使用
     * @param activity
     */
    public void adaptNotchFullScreenWithCallback(final Activity activity, OnNotchCallBack callBack) {
        if (notchSupport == null){
            initNotchSupport(activity.getWindow());
        }
        if(notchSupport != null){
            notchSupport.adaptFullScreen(activity,callBack);
        }
    }

    /**
     * 获取齐刘海高度
     * @param window
     * @return
     */
    public int getNotchHeight(Window window){
        if (notchSupport == null)
            initNotchSupport(window);

        if (notchSupport == null)
            return 0;
        return notchSupport.getNotchHeight(window);
    }

    /***
     * 手机是否是齐刘海屏
     * @param window
     * @return
     */
    public boolean isNotchScreen(Window window){
        // notchChecked becomes true only in the branch with no strategy. When a strategy exists,
        // each call queries it again and overwrites hasNotch with the new answer.
        if(!notchChecked){
            if(notchSupport == null)
                initNotchSupport(window);
            if(notchSupport == null){
                notchChecked = true;
                hasNotch = false;
                return hasNotch;
            }
            hasNotch = notchSupport.isNotchScreen(window);
            logger.debug("isNotchScreen :{}",hasNotch);
        }
        return hasNotch;
    }
}
