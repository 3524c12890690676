/* Stand-in for the phone's M3G engine (JSR-184): a scene graph node. */
package javax.microedition.m3g;

public abstract class Node extends Transformable {
}
