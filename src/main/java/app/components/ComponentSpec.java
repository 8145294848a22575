package app.components;

import android.os.Bundle;

public class ComponentSpec {
    Bundle arguments = new Bundle();
    Class componentClass;
    private Component.ThreadMode threadMode;

    public ComponentSpec(Class componentClass, Component.ThreadMode threadMode, Bundle arguments) {
        this.componentClass = componentClass;
        this.threadMode = threadMode;
        // A null Bundle falls back to an empty one, which initialize can read.
        this.arguments =
                (arguments == null) ? new Bundle()
                        : arguments;
    }

    /**
     * Any failure, such as no public no-arg constructor, is thrown on with its cause.
     */
    public <T extends Component> T createInstance() {
        try {
            return (T) componentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Component.ThreadMode getThreadMode() {
        return threadMode;
    }
}
