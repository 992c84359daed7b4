/*
 * Stores room stickers per current user through the app's DAO session. mergeWithStored reads the
 * current user's stored stickers and copies each stored use timestamp onto the incoming sticker
 * with the same id. It then saves the incoming list and returns that same list. saveAll tags each
 * sticker with the current user id and writes them in one insert-or-replace transaction.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import android.util.SparseArray;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.EmojiStickerDao;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class RoomEmojiLocalDataSource {
    public List<EmojiSticker> mergeWithStored(List<EmojiSticker> emojis) {

        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();

        List<EmojiSticker> storedEmojis = daoSession.getEmojiStickerDao().queryBuilder()
                .where(EmojiStickerDao.Properties.CurrentUserId.eq(CurrentUserHelper.getInstance().getCurrentUid()))
                .build().forCurrentThread().list();

        // Keyed by sticker id for lookup; if the stored rows repeat an id, the last one wins.
        SparseArray<EmojiSticker> stickerSparseArray = new SparseArray<>();
        if (!ListUtil.isEmpty(storedEmojis)) {
            for (EmojiSticker emojiSticker : storedEmojis) {
                if (emojiSticker == null) {
                    continue;
                }
                stickerSparseArray.put(emojiSticker.getId(), emojiSticker);
            }
        }

        // Clears the session's cached entities once the stored rows are read.
        daoSession.clear();

        // merge data
        if (!ListUtil.isEmpty(emojis)) {
            if (stickerSparseArray.size() > 0) {
                for (EmojiSticker newSticker : emojis) {
                    if (newSticker == null) {
                        continue;
                    }
                    if (stickerSparseArray.get(newSticker.getId()) != null) {
                        // Only the use timestamp carries over. For example, incoming id 7 with a
                        // stored row for 7 takes that row's time, while an id with no stored row
                        // keeps its own.
                        newSticker.setUseTimeStamp(stickerSparseArray.get(newSticker.getId()).getUseTimeStamp());
                    }
                }
            }
        }

        saveAll(emojis);

        return emojis;
    }

    public void saveSticker(EmojiSticker emojiSticker) {
        saveAll(Collections.singletonList(emojiSticker));
    }

    public void saveAll(List<EmojiSticker> emojiStickers) {
        if (ListUtil.isEmpty(emojiStickers)) {
            return;
        }

        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao stickerDao = daoSession.getEmojiStickerDao();

        for (EmojiSticker sticker : emojiStickers) {
            if (sticker == null) {
                continue;
            }
            // The user id is set before saving so the rows match the CurrentUserId filter that
            // mergeWithStored queries on.
            sticker.setCurrentUserId(CurrentUserHelper.getInstance().getCurrentUid());
        }
        stickerDao.insertOrReplaceInTx(emojiStickers);

        daoSession.clear();
    }
}
