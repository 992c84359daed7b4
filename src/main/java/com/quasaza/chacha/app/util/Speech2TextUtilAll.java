package com.quasaza.chacha.app.util;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns the real-time transcription stream messages of a call channel into {@link Item}s. Each
 * message is the engine's speech-to-text payload (protobuf "Text": speaker uid, data type
 * "transcribe" with its words, or "translate" with one text list per language). Words of a
 * transcription build the item's text; the translation whose language was set for the speaker
 * through {@link #setLanguage} becomes its translation. Items go to the callback on the main
 * thread; after a final item the speaker starts a new one.
 */
public class Speech2TextUtilAll {
    private static final Logger logger = LoggerFactory.getLogger(Speech2TextUtilAll.class);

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
            languages.remove(uid);
        } else {
            languages.put(uid, language);
        }
    }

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
            MainHandlerUtil.runOnMainThread(() -> callback.invoke(item));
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
    }
}
