/*
 * Reads the coupon list screen's navigation arguments out of a Bundle and exposes them as a typed
 * value with equality, hashing and a string form. The constructor is private, so fromBundle is the
 * only way to build one. It requires a non-null type and fills in invalidate as true when the
 * Bundle lacks it.
 */
package com.quasaza.chacha.app.modules.backpack.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quasaza.chacha.app.modules.backpack.data.TicketType;

import java.io.Serializable;
import java.util.HashMap;

public class CouponListFragmentArgs implements NavArgs {
    /**
     * Holds exactly the keys type and invalidate once fromBundle returns, which the getters rely
     * on when they cast and unbox.
     */
    private final HashMap arguments = new HashMap();

    private CouponListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static CouponListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CouponListFragmentArgs __result = new CouponListFragmentArgs();
        // Sets the class loader so that the TicketType value can be unpacked with the app's
        // classes.
        bundle.setClassLoader(CouponListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("type")) {
            if (Parcelable.class.isAssignableFrom(TicketType.class) || Serializable.class.isAssignableFrom(TicketType.class)) {
                TicketType type;
                type = (TicketType) bundle.get("type");
                if (type == null) {
                    throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("type", type);
            } else {
                throw new UnsupportedOperationException(TicketType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // type has no default, so a Bundle without it fails here with
            // IllegalArgumentException.
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // invalidate is optional: a Bundle holding only a type gives getInvalidate() == true.
        if (bundle.containsKey("invalidate")) {
            boolean invalidate = bundle.getBoolean("invalidate");
            __result.arguments.put("invalidate", invalidate);
        } else {
            __result.arguments.put("invalidate", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getInvalidate() {
        return (boolean) arguments.get("invalidate");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TicketType getType() {
        return (TicketType) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CouponListFragmentArgs that = (CouponListFragmentArgs) object;
        if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        // Compares the type with equals and invalidate by value, after checking both sides hold
        // the same keys.
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        if (arguments.containsKey("invalidate") != that.arguments.containsKey("invalidate")) {
            return false;
        }
        if (getInvalidate() != that.getInvalidate()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a type whose hash is h and invalidate true, the result is 31 * (31 + h) + 1 = 962 +
        // 31h; a false flag gives 961 + 31h.
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getInvalidate() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CouponListFragmentArgs{" +
                "type=" + getType() +
                ", invalidate=" + getInvalidate() +
                "}";
    }

    public static final class Builder {
    }
}
