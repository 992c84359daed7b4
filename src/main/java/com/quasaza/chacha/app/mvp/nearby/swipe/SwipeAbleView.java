/*
 * Contract for a view holding swipeable cards: it inserts and removes cards by position, turns
 * swiping on or off, and notifies registered callbacks when a card is liked, disliked or removed.
 */
package com.quasaza.chacha.app.mvp.nearby.swipe;

import com.quasaza.chacha.app.data.NearbyCardUser;

public interface SwipeAbleView<T> {
    void removeCard(T card);
    void addSwipedCallback(swipedCallback callback);
    void removeSwipedCallback(swipedCallback callback);
    void setSwipeAble(boolean isAble);
    void insertCard(T card, int position);

    int getCardsSize();

    interface swipedCallback {
        void onCardLiked(NearbyCardUser data);
        void onCardDisliked(NearbyCardUser data, int rank);
        void onCardRemoved(int rank);
    }

}
