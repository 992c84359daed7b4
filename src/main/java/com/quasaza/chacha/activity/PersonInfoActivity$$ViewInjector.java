/*
 * Binds PersonInfoActivity's view pager and report button to views in its inflated layout, and
 * sends clicks on the report and back buttons to the activity's report and goBack methods; reset
 * nulls the two bound fields.
 */
package com.quasaza.chacha.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class PersonInfoActivity$$ViewInjector
{
    public PersonInfoActivity$$ViewInjector ( )
    { }

    public static void inject ( ButterKnife.Finder finder, final PersonInfoActivity target, Object source )
    {
        View view;

        // The quoted description names the field or method that the view serves, for the error
        // ButterKnife reports when the view is absent.
        target.viewPager = (ViewPager)finder.findRequiredView(source, R.id.view_pager,
                "field \'viewPager\'");
        // One lookup fills the reportBtn field and is also the click target for report.
        view = finder.findRequiredView(source, R.id.btn_report, "field \'reportBtn\' and method \'report\'");
        target.reportBtn = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View p0 )
            { target.report(p0); }
        });
        // The back button is only wired for clicks and no field holds it, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_back, "method \'goBack\'");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View p0 )
            { target.goBack(p0); }
        });
    }

    public static void reset ( PersonInfoActivity target )
    {
        target.viewPager = null;
        target.reportBtn = null;
    }
}
