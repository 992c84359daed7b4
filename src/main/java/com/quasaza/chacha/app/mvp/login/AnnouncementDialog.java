/*
 * Shows the announcement text with its terms-of-service and privacy-policy phrases turned into
 * tappable links, and labels the single button OK. onViewCreated lets the base dialog set up its
 * views first, then setupContent fills messageView with the linked text.
 */
package com.quasaza.chacha.app.mvp.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.BaseCommonSingleButtonDialog;

public class AnnouncementDialog extends BaseCommonSingleButtonDialog {
    private void setupContent() {
        String tos = ResourceUtil.getString(R.string.terms_of_service);
        String privacy = ResourceUtil.getString(R.string.privacy_policy);
        // The two announcement strings are joined by the platform line separator. The link phrases
        // are searched for in the joined text, so each must appear word for word in one of the two
        // parts.
        String fullStr = ResourceUtil.getString(R.string.announcement_content1) + System.getProperty("line.separator") + ResourceUtil.getString(R.string.announcement_content2);
        int startTos = fullStr.indexOf(tos);
        int startPrivacy = fullStr.indexOf(privacy);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fullStr);
        // Links are added only when both phrases are found; if either indexOf gives -1, the text
        // is shown with no links at all. Each span covers exactly its phrase: a phrase found at 40
        // with length 16 spans 40 to 56.
        if (startTos != -1 && startPrivacy != -1) {
            stringBuilder.setSpan(new SpannableUtil.TermsServiceClickSpan(getLifecycleActivity(), R.color.text_highlight), startTos, startTos + tos.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new SpannableUtil.PrivacyPolicyClickSpan(getLifecycleActivity(), R.color.text_highlight), startPrivacy, startPrivacy + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what passes taps to the click spans. The transparent highlight
        // hides the selection background it would otherwise draw over the tapped phrase.
        messageView.setHighlightColor(Color.TRANSPARENT);
        messageView.setText(stringBuilder);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        confirmButton.setText(R.string.default_ok);
        setupContent();
    }
}
