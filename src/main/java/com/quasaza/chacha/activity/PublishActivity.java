/*
 * Shows an ad image in a titleless window that closes only through its close image, while tapping
 * the image opens the ad's url in WebViewActivity. onCreate reads the image bytes and the
 * PublishBean from the intent, and onClick uses that bean when the image is tapped.
 */
package com.quasaza.chacha.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.data.bean.PublishBean;
import com.quasaza.chacha.views.RoundedCornersTransform;

public class PublishActivity extends Activity
{

    @InjectView(R.id.img_content)
    ImageView mImage;
    @InjectView(R.id.img_close)
    ImageView mClose;
    private PublishBean adBean;

    /**
     * Both ids route here; the view id decides between opening the link and finishing.
     */
    @OnClick({R.id.img_content, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_content:
                openWebView(adBean.url);
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_publish);
        ButterKnife.inject(this);
        // Touches outside the window do not finish it, so the close image is the way out.
        setFinishOnTouchOutside(false);

        byte[] byteArray = getIntent().getByteArrayExtra("adBitmap");
        // The image arrives as raw bytes in the intent and is drawn with rounded corners.
        Glide.with(getApplicationContext()).load(byteArray).transform(new RoundedCornersTransform(getApplicationContext(),10)).into(mImage);
        // Needed only when the image is tapped; a missing extra leaves adBean null.
        adBean = (PublishBean) getIntent().getSerializableExtra("adBean");
    }

    private void openWebView(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        // An empty title is passed along with the url.
        bundle.putString("title","");
        Intent intent = new Intent(PublishActivity.this,WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
