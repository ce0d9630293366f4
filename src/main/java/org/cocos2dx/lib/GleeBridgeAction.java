/*
 * One bridge action: takes the script's params string and answers through callback.
 */
package org.cocos2dx.lib;

public interface GleeBridgeAction {
    void logic(String params, GleeBridgeCallback callback);
}
