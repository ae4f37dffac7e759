// Stand-in for a Tencent map SDK coordinate value, named only in the unused interface
// com.alrovel.dz.api2.MapHelper; nothing builds or reads one, so which real class it is cannot be told.
package com.tencent.b.b.e;

public class a_2 {
}
