package com.bralerix.plugin.keyboard;

import java.util.List;

/**
 * The theme's skin data (res/raw/keyboard_skin.json): the skin's drawables by name and the
 * circles that fall in the gravity preview.
 */
public class KeyboardSpecs {
    public List<String> drawables;
    public List<CircleSpec> circles;

    public static class CircleSpec {
        /**
         * drawableIndex points into drawables; circle and density are boxed and may be null.
         */
        public int drawableIndex;
        public Boolean circle;
        public Float density;
    }
}
