/*
 * Hosts the spotlight gallery in one container and picks, at launch, between a wall of users and a
 * single user's detail page. If the launch intent carries a user string, only the detail fragment
 * is added, and that string is passed on as its argument. Otherwise the wall fragment is added
 * with the intent's list string. Later, showItemDetail pushes a detail page over the wall, so that
 * Back returns to it. Fragments are looked up by tag before a new one is built, and the saved
 * state is emptied.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.spotlight.gallery.item.ItemFragment;
import com.quasaza.chacha.app.mvp.spotlight.gallery.wall.WallFragment;
import com.quasaza.chacha.app.util.GsonConverter;

public class SpotlightWallActivity extends BaseTwoPInviteActivity {

    /**
     * Looks up the fragment by the same tag it is added under, and builds a new one only when none
     * is attached yet.
     */
    private ItemFragment findOrCreateItemFragment() {
        ItemFragment itemFragment = (ItemFragment) getSupportFragmentManager().findFragmentByTag("ITEM_FRAG_TAG");
        if (itemFragment == null) {
            itemFragment = new ItemFragment();
        }

        return itemFragment;
    }

    private WallFragment findOrCreateWallFragment() {
        WallFragment wallFragment = (WallFragment) getSupportFragmentManager().findFragmentByTag("WALL_FRAG_TAG");
        if (wallFragment == null) {
            wallFragment = new WallFragment();
        }

        return wallFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_frag_cotainer_layout);
        // An empty or missing user string selects the wall, and a non-empty one opens the detail
        // page directly with that same JSON text.
        String spotlightUserString = getIntent().getStringExtra("INTENT_USER");
        if (TextUtils.isEmpty(spotlightUserString)) {
            WallFragment wallFragment = findOrCreateWallFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SPOT_LIGHT_LIST", getIntent().getStringExtra("SPOT_LIGHT_LIST"));
            wallFragment.setArguments(bundle);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, wallFragment, "WALL_FRAG_TAG");
            ft.commit();
        } else {

            ItemFragment itemFragment = findOrCreateItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SpotlightUser", spotlightUserString);
            itemFragment.setArguments(bundle);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, itemFragment, "ITEM_FRAG_TAG");
            ft.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super has written to it drops the saved fragment state, so a
        // recreated activity starts from an empty container before onCreate adds its fragment
        // again.
        outState.clear();
    }

    public void showItemDetail(SpotlightUser spotlightUser) {
        if (spotlightUser == null) return;

        ItemFragment itemFragment = findOrCreateItemFragment();
        Bundle bundle = new Bundle();
        // The detail fragment reads this key back as JSON in its own onCreate, so both entry paths
        // hand it the same format.
        bundle.putString("SpotlightUser", GsonConverter.toJson(spotlightUser));
        itemFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The last two animations play when the back stack pops, sliding the detail page out to
        // the right and the wall back in from the left.
        ft.setCustomAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        // The wall is hidden, not replaced, so its view and state survive while the detail page is
        // on top.
        ft.hide(findOrCreateWallFragment());
        ft.add(R.id.container, itemFragment, "ITEM_FRAG_TAG");
        // Putting this transaction on the back stack lets Back undo it, which removes the detail
        // page and shows the wall again.
        ft.addToBackStack(null);
        ft.commit();
    }
}
