/*
 * Binds PublishActivity's close and content images to views in its layout and sends clicks on both
 * to its single onClick method, which tells them apart by view id; reset nulls both fields.
 */
package com.quasaza.chacha.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class PublishActivity$$ViewInjector
{
    public PublishActivity$$ViewInjector ( )
    { }

    public static void inject ( ButterKnife.Finder finder, final PublishActivity target, Object source )
    {
        // The view is stored in its field first because the listener is then attached through that
        // field.
        target.mClose = (ImageView)finder.findRequiredView(source, R.id.img_close, "field \'mClose\' and method \'onClick\'");
        target.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View p0 )
            { target.onClick(p0); }
        });
        // Same pattern as the close image; both listeners call the same onClick.
        target.mImage = (ImageView)finder.findRequiredView(source, R.id.img_content, "field \'mImage\' and method \'onClick\'");
        target.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View p0 )
            { target.onClick(p0); }
        });
    }

    public static void reset ( PublishActivity target )
    {
        target.mClose = null;
        target.mImage = null;
    }
}
