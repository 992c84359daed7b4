/*
 * Stores message strings for error codes and looks them up by code. Every static field is set once
 * at class load by one of two private decoders, and a decoder that fails returns null instead of
 * throwing. parseCodeMessage turns a textual code into an int and hands it to messageForCode.
 * messageForCode picks a decoded text for each known code and, for any other code, appends the
 * number to a fallback text.
 */
package com.telriren.liveness.cw.api.messages;

import android.util.Base64;

public class ErrorMessages {

    public static final String unknownMessage;
    public static final String fallbackMessage;
    /**
     * Not final, so other code may reassign it; it starts as the same reference as
     * fallbackMessage, and reassigning it leaves fallbackMessage unchanged.
     */
    public static String defaultMessage;

    public static String timeoutMessage;
    public static String cancelMessage;

    public static String networkMessage;
    public static String permissionMessage;
    public static final String emptyCodeMessage;
    public static String cameraMessage;

    public static String faceMessage;
    public static final String lightMessage;
    public static String retryMessage;

    public static final String successMessage;

    static {
        emptyCodeMessage = decodeHexXor("",40);
        unknownMessage = decodeBase64Xor("");
        fallbackMessage = decodeBase64Xor("");
        lightMessage = decodeBase64Xor("");
        // Must stay after fallbackMessage is assigned, because the compiler rejects reading a
        // blank final field before it is definitely assigned.
        defaultMessage = fallbackMessage;

        timeoutMessage = decodeHexXor("",76);
        cancelMessage = decodeBase64Xor("");
        networkMessage = decodeBase64Xor("");
        permissionMessage = decodeBase64Xor("");
        cameraMessage = decodeBase64Xor("");

        faceMessage = decodeBase64Xor("");
        retryMessage = decodeBase64Xor("");

        successMessage = decodeBase64Xor("");
    }

    public static String parseCodeMessage(String errorCode) {
        // -1 matches no case, so null, non-numeric or out-of-int-range input ends in the default
        // branch; for example "abc" gives the fallback text followed by "-1", while "705" reaches
        // case 705.
        int code = -1;
        // Catching Throwable means parse failures of any kind never escape this method.
        try {
            code = Integer.parseInt(errorCode);
        } catch (Throwable e) {
        }

        return messageForCode(code);
    }

    // Base64-decodes the data and XORs it with a repeating key.
    private static String decodeBase64Xor(String data) {
        try {
            String key = "";
            byte[] decode = Base64.decode(data, Base64.DEFAULT);
            int length = decode.length;
            byte[] bytes = key.getBytes();
            int keyLength = bytes.length;
            // Each decoded byte is XORed in place with key byte i % keyLength, so the key repeats;
            // with a 3-byte key, byte 4 uses key byte 1.
            for (int i = 0; i < length; i++) {
                decode[i] = (byte) (decode[i] ^ bytes[i % keyLength]);
            }
            // Bad Base64, an unknown charset or any other exception lands in the catch, so the
            // caller receives null instead of an exception.
            return new String(decode, "");
        } catch (Exception e) {
        }
        return null;
    }

    public static String messageForCode(int errorCode) {
        // Codes with no case here, such as 704, 723 to 734 and 747, fall through to the
        // appended-number result below.
        switch (errorCode) {
            case 50004:
                return decodeBase64Xor("");
            case 50006:
                return decodeBase64Xor("");
            case 61067:
                return decodeHexXor("",93);
            case 61068:
                return decodeHexXor("",83);
            case 618:
                return decodeHexXor("",9);
            case 700:
                return decodeBase64Xor("");
            case 701:
                return decodeBase64Xor("");
            case 702:
                return decodeHexXor("",99);
            case 703:
                return decodeHexXor("",56);
            case 705:
                return decodeHexXor("",55);
            case 706:
                return decodeHexXor("",1);
            case 707:
                return decodeBase64Xor("");
            case 708:
                return decodeBase64Xor("");
            case 709:
                return decodeHexXor("",109);
            case 710:
                return decodeBase64Xor("");
            case 711:
                return decodeBase64Xor("");
            case 712:
                return decodeHexXor("",45);
            case 713:
                return decodeBase64Xor("");
            case 714:
                return decodeBase64Xor("");
            case 715:
                return decodeBase64Xor("");
            case 716:
                return decodeBase64Xor("");
            case 717:
                return decodeBase64Xor("");
            case 718:
                return decodeBase64Xor("");
            case 719:
                return decodeBase64Xor("");
            case 720:
                return decodeBase64Xor("");
            case 721:
                return decodeHexXor("",88);
            case 722:
                return decodeBase64Xor("");
            case 735:
                return decodeBase64Xor("");
            case 736:
                return decodeHexXor("",108);
            case 737:
                return decodeHexXor("",14);
            case 738:
                return decodeHexXor("",87);
            case 739:
                return decodeBase64Xor("");
            case 740:
                return decodeBase64Xor("");
            case 741:
                return decodeBase64Xor("");
            case 742:
                return decodeHexXor("",8);
            case 743:
                return decodeBase64Xor("");
            case 744:
                return decodeHexXor("",88);
            case 745:
                return decodeHexXor("",45);
            case 746:
                return decodeBase64Xor("");
            case 748:
                return decodeHexXor("",91);
            case 749:
                return decodeHexXor("",87);
            case 750:
                return decodeBase64Xor("");
            case 751:
                return decodeHexXor("",97);
            case 752:return decodeBase64Xor("");
            case 753:return decodeBase64Xor("");
        }
        // For example, messageForCode(704) returns the decoded prefix followed by "704".
        return decodeBase64Xor("") + errorCode;
    }

    // Hex-decodes the data, then undoes a chained XOR keyed by the seed.
    private static String decodeHexXor(String data, int seed) {
        String alphabet = "";
        try {
            // An odd trailing character is ignored. At least one full pair is required, because
            // bytes[0] is read below.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // The high nibble is the first character's index in alphabet and the low nibble is
                // the second's; indices 3 and 10 give (3 << 4) | 10 = 58.
                bytes[index] = (byte) ((alphabet.indexOf(chars[charIndex]) << 4) | alphabet.indexOf(chars[charIndex + 1]));
            }
            // For seed 40, key = 40 ^ 0x19 = 49.
            byte key = (byte) (seed ^ 0x19);
            // The first byte is undone with the fixed 0x64 only. For encoded bytes a, b, c the
            // output is a^0x64, (a^0x64)^b^key, b^c^key, because after index 1 previous holds the
            // encoded byte, not the decoded one.
            byte previous = (byte) (bytes[0] ^ 0x64);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                byte current = bytes[index];
                bytes[index] = (byte) (previous ^ current ^ key);
                // current was read before bytes[index] was overwritten, so the next step still
                // sees the encoded value.
                previous = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Unlike decodeBase64Xor, this method prints the stack trace before returning null.
            e.printStackTrace();
            return null;
        }
    }
}
