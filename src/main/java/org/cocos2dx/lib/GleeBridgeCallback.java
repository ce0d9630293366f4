/*
 * Returns an action's result string to the script for its call.
 */
package org.cocos2dx.lib;

public interface GleeBridgeCallback {
    void callback(String result);
}
