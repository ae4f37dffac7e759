/*
 * Lets property animators drive a MaterialRippleLayout's ripple alpha as an Integer. get and set
 * delegate through getRippleAlpha and setRippleAlpha to the layout passed as the object argument,
 * so one instance serves whichever layout it animates.
 */
package com.alrovel.dz.view;

import android.util.Property;

class RippleAlphaProperty extends Property<MaterialRippleLayout, Integer> {
   final MaterialRippleLayout layout;

    RippleAlphaProperty(MaterialRippleLayout layout, Class<Integer> type, String name) {
        super(type, name);
       this.layout = layout;
    }

    public Integer getRippleAlpha(MaterialRippleLayout object) {
        return object.getRippleAlpha();
    }

    public void setRippleAlpha(MaterialRippleLayout object, Integer alpha) {
       object.setRippleAlpha(alpha);
    }

    @Override
    public Integer get(MaterialRippleLayout object) {
        return getRippleAlpha(object);
    }

    @Override
    public void set(MaterialRippleLayout object, Integer alpha) {
        setRippleAlpha(object, alpha);
    }
}
