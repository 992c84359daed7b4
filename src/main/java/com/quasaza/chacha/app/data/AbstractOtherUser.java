/*
 * Derives a single relationship code for another user from two values that subclasses supply.
 */
package com.quasaza.chacha.app.data;

@Deprecated
public abstract class AbstractOtherUser extends AbstractUser {
    public abstract int getPayMessageStatusWithCurrentUser();

    public abstract int getRelationshipType();

    // Combines the relationship type and the pay-message status into one value
    public int getTypeWithCurrentUser() {
        int relation = getRelationshipType();
        int payStatus = getPayMessageStatusWithCurrentUser();
        // Relation 1 maps to 1; relation 2 gives 2 when pay status is 1, else 3; any other
        // relation gives 0.
        if (relation == 1) {
            return 1;
        }
        if (relation != 2) {
            return 0;
        }

        if (payStatus == 1) {
            return 2;
        }
        return 3;
    }
}
