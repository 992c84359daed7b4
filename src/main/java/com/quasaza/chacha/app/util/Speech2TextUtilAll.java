package com.quasaza.chacha.app.util;

<<<<<<< HEAD
import com.google.protobuf.CodedInputStream;
=======
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.CodedInputStream;
import com.quasaza.chacha.app.util.speech.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
>>>>>>> s3-core

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

<<<<<<< HEAD
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns the real-time transcription stream messages of a call channel into {@link Item}s. Each
 * message is the engine's speech-to-text payload (protobuf "Text": speaker uid, data type
 * "transcribe" with its words, or "translate" with one text list per language). Words of a
 * transcription build the item's text; the translation whose language was set for the speaker
 * through {@link #setLanguage} becomes its translation. Items go to the callback on the main
 * thread; after a final item the speaker starts a new one.
=======
/**
 * Turns the speech-to-text stream messages of an RTC channel into {@link Item}s, one speaker at a
 * time. The channel's transcription service sends, for each speaker, the words recognized so far
 * ("transcribe") and their translations ("translate"), as Agora real-time STT messages (protobuf
 * "Text"). For each speaker the translation in the language set with {@link #setLanguage} is
 * kept; a sentence is final once its words are final and, when a language is set, its
 * translation is too. Every change is handed to the item listener on the main thread.
>>>>>>> s3-core
 */
public class Speech2TextUtilAll {
    private static final Logger logger = LoggerFactory.getLogger(Speech2TextUtilAll.class);

<<<<<<< HEAD
    private static final String TYPE_TRANSCRIBE = "transcribe";
    private static final String TYPE_TRANSLATE = "translate";

    /** Target translation language by speaker uid. */
    private final Map<Long, String> languages = new ConcurrentHashMap<>();
    /** The utterance being built, by speaker uid. */
    private final Map<Long, Utterance> utterances = new ConcurrentHashMap<>();
    private volatile Function1<Item, Unit> onItemChanged;

    private static class Utterance {
        String text = "";
        String translation = "";
        boolean textFinal;
        boolean translationFinal;
    }

    /** Fields of one decoded stream message. */
    private static class SttText {
        long uid;
        String dataType = "";
        final StringBuilder words = new StringBuilder();
        boolean wordsFinal;
        boolean endOfSegment;
        final List<Translation> translations = new ArrayList<>();
    }

    private static class Translation {
        boolean isFinal;
        String lang = "";
        final StringBuilder texts = new StringBuilder();
    }

    public void setOnItemChanged(Function1<Item, Unit> onItemChanged) {
        this.onItemChanged = onItemChanged;
    }

    public void setLanguage(long uid, String language) {
        if (language == null) {
=======
    // Agora STT message "Text" fields
    private static final int TEXT_UID = 4;
    private static final int TEXT_WORDS = 10;
    private static final int TEXT_END_OF_SEGMENT = 11;
    private static final int TEXT_DATA_TYPE = 13;
    private static final int TEXT_TRANS = 14;
    // "Word" fields
    private static final int WORD_TEXT = 1;
    private static final int WORD_IS_FINAL = 4;
    // "Translation" fields
    private static final int TRANS_IS_FINAL = 1;
    private static final int TRANS_LANG = 2;
    private static final int TRANS_TEXTS = 3;

    private static final String TYPE_TRANSCRIBE = "transcribe";
    private static final String TYPE_TRANSLATE = "translate";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, String> languages = new ConcurrentHashMap<>();
    private final Map<Long, Sentence> sentences = new ConcurrentHashMap<>();
    private volatile Function1<? super Item, Unit> onItemChanged;

    /** The sentence of one speaker being recognized. */
    private static final class Sentence {
        String text = "";
        boolean textFinal;
        String translation = "";
        boolean translationFinal;
    }

    /** A parsed stream message. */
    private static final class Message {
        long uid;
        String dataType = "";
        boolean endOfSegment;
        final StringBuilder words = new StringBuilder();
        boolean wordsFinal = true;
        int wordCount;
        final List<String[]> translations = new ArrayList<>(); // lang, text, final ("1"/"0")
    }

    public void setOnItemChanged(Function1<? super Item, Unit> onItemChanged) {
        this.onItemChanged = onItemChanged;
    }

    /**
     * The language the speaker's sentences are translated into (a language code as the speech
     * config gives it); empty or null keeps the original only.
     */
    public void setLanguage(long uid, String language) {
        if (TextUtils.isEmpty(language)) {
>>>>>>> s3-core
            languages.remove(uid);
        } else {
            languages.put(uid, language);
        }
    }

<<<<<<< HEAD
    /**
     * Forgets every language and any utterance still being built.
     */
    public void clearLanguages() {
        languages.clear();
        utterances.clear();
    }

    /**
     * streamUid is the engine uid that sent the message (the transcription service); the speaker
     * is read from the message itself. Messages that do not decode are dropped.
     */
    public void onSpeechData(long streamUid, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        SttText message;
        try {
            message = parseText(data);
        } catch (IOException | RuntimeException e) {
            logger.debug("speech data from {} not decoded: {}", streamUid, e.toString());
            return;
        }
        Item item = update(message);
        Function1<Item, Unit> callback = onItemChanged;
        if (item != null && callback != null) {
            MainHandlerUtil.runOnUiThread(() -> callback.invoke(item));
        }
    }

    private Item update(SttText message) {
        long speaker = message.uid;
        Utterance utterance = utterances.get(speaker);
        if (utterance == null) {
            utterance = new Utterance();
            utterances.put(speaker, utterance);
        }
        String language = languages.get(speaker);
        if (TYPE_TRANSCRIBE.equals(message.dataType)) {
            utterance.text = message.words.toString();
            utterance.textFinal = message.wordsFinal || message.endOfSegment;
        } else if (TYPE_TRANSLATE.equals(message.dataType)) {
            Translation match = null;
            for (Translation translation : message.translations) {
                if (language != null && language.equalsIgnoreCase(translation.lang)) {
                    match = translation;
                    break;
                }
            }
            if (match == null) {
                return null;
            }
            utterance.translation = match.texts.toString();
            utterance.translationFinal = match.isFinal;
        } else {
            return null;
        }
        // Without a language for the speaker no translation will come, so the text alone decides.
        boolean isFinal = utterance.textFinal && (language == null || utterance.translationFinal);
        if (isFinal) {
            utterances.remove(speaker);
        }
        return new Item(speaker, utterance.text, utterance.translation, isFinal);
    }

    // message Text { int64 uid = 4; repeated Word words = 10; bool end_of_segment = 11;
    //                string data_type = 13; repeated Translation trans = 14; ... }
    private static SttText parseText(byte[] data) throws IOException {
        SttText text = new SttText();
        CodedInputStream in = CodedInputStream.newInstance(data);
        int tag;
        while ((tag = in.readTag()) != 0) {
            switch (tag >>> 3) {
                case 4:
                    text.uid = in.readInt64();
                    break;
                case 10:
                    parseWord(in.readBytes().newCodedInput(), text);
                    break;
                case 11:
                    text.endOfSegment = in.readBool();
                    break;
                case 13:
                    text.dataType = in.readString();
                    break;
                case 14:
                    text.translations.add(parseTranslation(in.readBytes().newCodedInput()));
                    break;
                default:
                    in.skipField(tag);
                    break;
            }
        }
        return text;
    }

    // message Word { string text = 1; int32 start_ms = 2; int32 duration_ms = 3; bool is_final = 4; ... }
    private static void parseWord(CodedInputStream in, SttText text) throws IOException {
        int tag;
        while ((tag = in.readTag()) != 0) {
            switch (tag >>> 3) {
                case 1:
                    text.words.append(in.readString());
                    break;
                case 4:
                    text.wordsFinal |= in.readBool();
                    break;
                default:
                    in.skipField(tag);
                    break;
            }
        }
    }

    // message Translation { bool is_final = 1; string lang = 2; repeated string texts = 3; }
    private static Translation parseTranslation(CodedInputStream in) throws IOException {
        Translation translation = new Translation();
        int tag;
        while ((tag = in.readTag()) != 0) {
            switch (tag >>> 3) {
                case 1:
                    translation.isFinal = in.readBool();
                    break;
                case 2:
                    translation.lang = in.readString();
                    break;
                case 3:
                    translation.texts.append(in.readString());
                    break;
                default:
                    in.skipField(tag);
                    break;
            }
        }
        return translation;
=======
    /** The channel ended: languages and unfinished sentences are dropped. */
    public void clearLanguages() {
        languages.clear();
        sentences.clear();
    }

    /**
     * A stream message from the channel. Messages that are not speech-to-text results are ignored.
     */
    public void onSpeechData(int streamUid, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        Message message;
        try {
            message = parse(data);
        } catch (IOException | RuntimeException e) {
            logger.debug("stream message from {} is no speech text", streamUid);
            return;
        }
        if (message.uid == 0 || !(TYPE_TRANSCRIBE.equals(message.dataType) || TYPE_TRANSLATE.equals(message.dataType))) {
            return;
        }
        Item item = update(message);
        if (item != null) {
            Function1<? super Item, Unit> listener = onItemChanged;
            if (listener != null) {
                mainHandler.post(() -> listener.invoke(item));
            }
        }
    }

    private Item update(Message message) {
        Sentence sentence = sentences.get(message.uid);
        if (sentence == null) {
            sentence = new Sentence();
            sentences.put(message.uid, sentence);
        }
        String language = languages.get(message.uid);
        if (TYPE_TRANSCRIBE.equals(message.dataType)) {
            sentence.text = message.words.toString();
            sentence.textFinal = message.endOfSegment || (message.wordCount > 0 && message.wordsFinal);
        } else {
            String[] chosen = null;
            for (String[] translation : message.translations) {
                if (language != null && language.equalsIgnoreCase(translation[0])) {
                    chosen = translation;
                    break;
                }
            }
            if (chosen == null) {
                return null;
            }
            sentence.translation = chosen[1];
            sentence.translationFinal = "1".equals(chosen[2]);
        }
        boolean complete = sentence.textFinal && (language == null || sentence.translationFinal);
        Item item = new Item(message.uid, sentence.text, sentence.translation, complete);
        if (complete) {
            sentences.remove(message.uid);
        }
        return item;
    }

    private static Message parse(byte[] data) throws IOException {
        Message message = new Message();
        CodedInputStream input = CodedInputStream.newInstance(data);
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag >>> 3) {
                case TEXT_UID:
                    message.uid = input.readInt64();
                    break;
                case TEXT_WORDS:
                    readWord(input.readBytes().newCodedInput(), message);
                    break;
                case TEXT_END_OF_SEGMENT:
                    message.endOfSegment = input.readBool();
                    break;
                case TEXT_DATA_TYPE:
                    message.dataType = input.readString();
                    break;
                case TEXT_TRANS:
                    message.translations.add(readTranslation(input.readBytes().newCodedInput()));
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
        return message;
    }

    private static void readWord(CodedInputStream input, Message message) throws IOException {
        String text = "";
        boolean isFinal = false;
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag >>> 3) {
                case WORD_TEXT:
                    text = input.readString();
                    break;
                case WORD_IS_FINAL:
                    isFinal = input.readBool();
                    break;
                default:
                    input.skipField(tag);
            }
        }
        message.words.append(text);
        message.wordsFinal &= isFinal;
        message.wordCount++;
    }

    private static String[] readTranslation(CodedInputStream input) throws IOException {
        String lang = "";
        boolean isFinal = false;
        StringBuilder texts = new StringBuilder();
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag >>> 3) {
                case TRANS_IS_FINAL:
                    isFinal = input.readBool();
                    break;
                case TRANS_LANG:
                    lang = input.readString();
                    break;
                case TRANS_TEXTS:
                    texts.append(input.readString());
                    break;
                default:
                    input.skipField(tag);
            }
        }
        return new String[]{lang, texts.toString(), isFinal ? "1" : "0"};
>>>>>>> s3-core
    }
}
