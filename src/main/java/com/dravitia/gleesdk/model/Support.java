/*
 * Flags for which sign-in platforms the account dialogs offer.
 */
package com.dravitia.gleesdk.model;

public class Support {
    public boolean google;
    public boolean facebook;
}
