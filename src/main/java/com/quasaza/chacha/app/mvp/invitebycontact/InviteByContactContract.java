package com.quasaza.chacha.app.mvp.invitebycontact;

import com.quasaza.chacha.app.data.InviteFriend;

import java.util.List;

/**
 * The contacts invite screen and the presenter that loads, filters and invites its contacts.
 */
public interface InviteByContactContract {

    interface InviteByContactView {
        /** Shows these contacts in place of the not-found text. */
        void showContacts(List<InviteFriend> friends);

        /** No contact matches (or none can be invited). */
        void showEmptyState();

        /** True between onSaveInstanceState and the next resume, when no dialog may be shown. */
        boolean isInstanceStateSaved();

        void openContactSettings();

        void requestContactPermission();

        void close();
    }

    interface InviteByContactPresenter {
        void init();

        /** Reads the invitable contacts of the current user and shows them. */
        void loadContacts();

        /** Shows the loaded contacts whose name or number contains the text; all of them for "". */
        void search(String text);

        /** Records the invite (state and time already set on the friend) and sends it. */
        void inviteFriend(InviteFriend friend);

        void start();

        void stop();

        void destroy();
    }
}
