/*
 * Describes the navigation action from the valid coupon list to the invalid one as a NavDirections
 * value. The factory takes a required TicketType. getArguments turns it and the invalidate flag
 * into a Bundle for the navigation library, and getActionId names the action to follow. equals and
 * hashCode cover the type, the flag and the action id, so two instances match only when all three
 * agree.
 */
package com.quasaza.chacha.app.modules.backpack.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;

import java.io.Serializable;
import java.util.HashMap;

public class CouponListFragmentDirections {
    private CouponListFragmentDirections() {
    }

    @NonNull
    public static ActionValidateFragmentToInvalidateFragment actionValidateFragmentToInvalidateFragment(@NonNull TicketType type) {
        return new ActionValidateFragmentToInvalidateFragment(type);
    }

    public static class ActionValidateFragmentToInvalidateFragment implements NavDirections {
        /**
         * Only the constructor writes to this map, and it stores just the type key.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionValidateFragmentToInvalidateFragment(@NonNull TicketType type) {
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("type")) {
                TicketType type = (TicketType) arguments.get("type");
                // Chooses the Bundle method by TicketType's declared interfaces, not by the
                // value's runtime class: Parcelable first, otherwise Serializable.
                if (Parcelable.class.isAssignableFrom(TicketType.class) || type == null) {
                    __result.putParcelable("type", Parcelable.class.cast(type));
                } else if (Serializable.class.isAssignableFrom(TicketType.class)) {
                    __result.putSerializable("type", Serializable.class.cast(type));
                } else {
                    throw new UnsupportedOperationException(TicketType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The map never gets an invalidate entry, so the Bundle always gets invalidate=true,
            // the same default CouponListFragmentArgs.fromBundle applies when the key is absent.
            if (arguments.containsKey("invalidate")) {
                boolean invalidate = (boolean) arguments.get("invalidate");
                __result.putBoolean("invalidate", invalidate);
            } else {
                __result.putBoolean("invalidate", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action that NavController looks up when navigating
            // with these directions.
            return R.id.action_validateFragment_to_invalidateFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TicketType getType() {
            return (TicketType) arguments.get("type");
        }

        @SuppressWarnings("unchecked")
        public boolean getInvalidate() {
            Object invalidate = arguments.get("invalidate");
            // A missing entry reads as true, matching what getArguments writes.
            return invalidate == null || (boolean) invalidate;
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
            ActionValidateFragmentToInvalidateFragment that = (ActionValidateFragmentToInvalidateFragment) object;
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                return false;
            }
            if (arguments.containsKey("invalidate") != that.arguments.containsKey("invalidate")) {
                return false;
            }
            if (getInvalidate() != that.getInvalidate()) {
                return false;
            }
            // The action id is part of equality as well as the arguments.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + (getInvalidate() ? 1 : 0);
            // Adds the action id as a third term: for type hash h and invalidate true this is 31 *
            // (962 + 31h) + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionValidateFragmentToInvalidateFragment(actionId=" + getActionId() + "){"
                    + "type=" + getType()
                    + ", invalidate=" + getInvalidate()
                    + "}";
        }
    }
}
