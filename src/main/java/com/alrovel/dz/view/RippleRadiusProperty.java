/*
 * Lets property animators drive a MaterialRippleLayout's ripple radius as a Float. get and set
 * delegate through getRadius and setRadius to the layout passed as the object argument, not to the
 * stored field.
 */
package com.alrovel.dz.view;

import android.util.Property;

class RippleRadiusProperty extends Property<MaterialRippleLayout, Float> {
   final MaterialRippleLayout layout;

    RippleRadiusProperty(MaterialRippleLayout layout, Class<Float> type, String name) {
        super(type, name);
       this.layout = layout;
    }

    public Float getRadius(MaterialRippleLayout object) {
        return object.getRadius();
    }

    public void setRadius(MaterialRippleLayout object, Float radius) {
       object.setRadius(radius);
    }

    @Override
    public Float get(MaterialRippleLayout object) {
        return getRadius(object);
    }

    @Override
    public void set(MaterialRippleLayout object, Float radius) {
        setRadius(object, radius);
    }
}
