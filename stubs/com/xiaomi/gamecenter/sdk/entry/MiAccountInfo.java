// Stand-in for the Xiaomi game-center SDK: the signed-in account (a plain object; no account data is made up).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    @Override
    public String toString() {
        return "MiAccountInfo";
    }
}
