/*
 * Immutable result of a keyboard match: the state code, the package name and the keyboard type.
 * KeyboardMatcher.computeState produces the state codes 1, 2, 3 and 4, and the package name may be
 * "" when nothing matched.
 */
package app.keyboard.match;

import app.keyboard.type.KeyboardType;

public class StateHolder {

    private final int mState;
    private final String mPackageName;
    private final KeyboardType mType;

    public StateHolder(int state, String packageName, KeyboardType type) {
        mState = state;
        mPackageName = packageName;
        mType = type;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getState() {
        return mState;
    }

    public KeyboardType getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "StateHolder{" +
                "mState=" + mState +
                ", mPackageName='" + mPackageName + '\'' +
                ", mType=" + (mType == null ? "null" : mType.name()) +
                '}';
    }

}
