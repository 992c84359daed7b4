/*
 * Base fragment that gives subclasses one call to install the fragment's Toolbar as the host
 * activity's action bar and set its title. The call can also wire a back arrow that closes the
 * activity, and it shows up to three icons on the right. The returned array lets callers attach
 * click listeners to the icons that were shown.
 */
package com.quasaza.chacha.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaza.chacha.R;

public class BaseFragment extends Fragment {

	/**
	 * Activity标题栏 转换
	 *
	 * @param title
	 * @param view
	 * @param activity
	 * @param canBack
	 * @return 右侧item view
	 */
    public View[] setupToolbar(String title, View view, final AppCompatActivity activity, boolean canBack, int righticon1, int righticon2, int righticon3) {

        // view must be the fragment's inflated layout holding action_bar and title; if an id is
        // missing, findViewById returns null and the next calls throw.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.action_bar);

        activity.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // title 标题
        TextView toolbar_title = (TextView) view.findViewById(R.id.title);

        toolbar_title.setText(title);

        // The back arrow finishes the whole activity, not just this fragment.
        if (canBack) {
            toolbar.setNavigationIcon(R.mipmap.nav_btn_back_normal);
            // Handle navigation icon press
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();// 关闭当前界面
                }
            });
        }
        ImageView imageView01 = (ImageView) toolbar.findViewById(R.id.right_01);
        ImageView imageView02 = (ImageView) toolbar.findViewById(R.id.right_02);
        ImageView imageView03 = (ImageView) toolbar.findViewById(R.id.right_03);
        // Slots follow the icon arguments by position. A zero resource id hides that image and
        // leaves its slot null, so arguments (0, icon, 0) give {null, right_02, null}.
        View[] views = new View[3];
        if (righticon1 != 0) {
            imageView01.setVisibility(View.VISIBLE);
            imageView01.setImageResource(righticon1);
            views[0] = imageView01;
        } else {
            imageView01.setVisibility(View.GONE);
        }

        if (righticon2 != 0) {
            imageView02.setVisibility(View.VISIBLE);
            imageView02.setImageResource(righticon2);
            views[1] = imageView02;
        } else {
            imageView02.setVisibility(View.GONE);
        }

        if (righticon3 != 0) {
            imageView03.setVisibility(View.VISIBLE);
            imageView03.setImageResource(righticon3);
            views[2] = imageView03;
        } else {
            imageView03.setVisibility(View.GONE);
        }

        // Callers must null-check each slot before adding a listener.
        return views;
    }
}
