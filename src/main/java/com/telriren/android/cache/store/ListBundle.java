package com.telriren.android.cache.store;

import androidx.annotation.NonNull;

import java.util.List;

public class ListBundle {
    private final List firstList, secondList, thirdList;

    public ListBundle(
            @NonNull List firstList,
            @NonNull List secondList,
            @NonNull List thirdList
    ) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    public List getFirstList() {
        return firstList;
    }

    public List getSecondList() {
        return secondList;
    }

    public List getThirdList() {
        return thirdList;
    }
}
