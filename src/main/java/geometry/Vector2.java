package geometry;

import java.io.Serializable;

/**
 * A 2-dimensional vector with floating point x and y coordinates. Various common math operations are supported on vectors.
 */
public class Vector2 implements Serializable {

    /**
     * the x-component of this vector
     */
    public float x;
    /**
     * the y-component of this vector
     */
    public float y;

    /**
     * Constructs a new vector at (x,y)
     * 
     * @param x The x-component of the new vector
     * @param y The y-component of the new vector
     */
    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
    /**
     * Constructs a vector at (0,0)
     *
     */
    public Vector2() {
        this(0.0f, 0.0f);
    }
    /**
     * Constructs a vector with the given vector's (x,y)
     * @param other The vector to copy
     */
    public Vector2(final Vector2 other) {
        this(other.x, other.y);
    }
    /**
     * Returns the cross product between <code>&lt;v1.x,v1.y, 0&gt;</code> and <code>&lt;v2.x,v2.y, 0&gt;</code>.
     * 
     * @param v1 The first vector
     * @param v2 The second vector
     * @return The (scalar) Z coordinate of the cross product
     */
    public static final float cross(final Vector2 v1, final Vector2 v2) {
        // Positive when v2 lies counterclockwise of v1, zero when they are parallel; for (1,0) and
        // (0,1) the result is 1.
        return (v1.x * v2.y - v1.y * v2.x);
    }
    /**
     * Determines the dot product of the given vectors
     * 
     * @param v1 The first vector
     * @param v2 The second vector
     * @return The dot product between the two vectors
     */
    public static final float dot(final Vector2 v1, final Vector2 v2) {
        return (v1.x * v2.x + v1.y * v2.y);
    }
    /**
     * Constructs and returns a clone of this vector
     *
     * @return Vector2
     */
    @Override
    public final Vector2 clone() {
        return new Vector2(x, y);
    }
    /**
     * Returns the length of this vector
     * @return The length of this vector
     */
    public final float length() {
        // Squaring happens in float, so a component above about 1.8e19 overflows to Infinity and
        // the length becomes Infinity.
        return org.jbox2d.common.MathUtils.sqrt(x * x + y * y);
    }
    /**
     * Returns the squared length of this vector Calculating the squared length saves a sqrt() operation.
     * @return The squared length of this vector
     */
    public final float lengthSquared() {
        return x * x + y * y;
    }
    /**
     * Adds this vector to the given one and packs the result back into this
     * vector
     * 
     * @param b The vector to add
     * @return This vector after the operation
     */
    public final Vector2 add(final Vector2 b) {
        // Mutates and returns this so calls can be chained; clone first to keep the original.
        x += b.x;
        y += b.y;
        return this;
    }
    /**
     * Subtracts the other vector from this vector and returns this
     * vector
     * 
     * @param b The vector to subtract
     * @return This vector after the operation
     */
    public final Vector2 subtract(final Vector2 b) {
        x -= b.x;
        y -= b.y;
        return this;
    }
    /**
     * Scales this vector by the given scalar value and return this
     * vector
     * @param value The scalar to scale this vector by
     * @return This vector after the operation
     */
    public final Vector2 scale(final float value) {
        x *= value;
        y *= value;
        return this;
    }
    /**
     * Negates this vector
     * @return This vector after the operation
     */
    public final Vector2 negate() {
        x = -x;
        y = -y;
        return this;
    }

    /**
     * Normalizes this vector and returns the length of this vector before
     * normalization.
     * @return The length before normalization, or zero if it was too small to normalize.
     */
    public final float normalize() {
        float len = length();
        // The cutoff is float machine epsilon (2^-23); shorter vectors are left untouched and
        // report 0 rather than dividing by a near-zero length.
        if (len < 1.1920929e-07f) {
            return 0.0f;
        }
        // One division and two multiplies; a length of 5 for (3,4) gives s = 0.2 and the result
        // (0.6, 0.8).
        float s = 1.0f / len;
        x *= s;
        y *= s;
        return len;
    }
    /**
     * Sets this vector to the given components
     * 
     * @param x The X component
     * @param y The Y component
     * @return This vector after the operation
     */
    public final Vector2 set(final float x, final float y) {
        this.x = x;
        this.y = y;
        return this;

    }
    /**
     * Copies the other Vector2
     * @param other The Vector2 to copy from
     * @return This Vector2 after the operation
     */
    public final Vector2 copyFrom(final Vector2 other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }
    /**
     * Sets this vector to (0,0)
     */
    public final void setZero() {
        // Chained assignment sets both components to positive zero.
        x = y = 0.0f;
    }
    /**
     * String representation of this vector
     * @return The String representation of this vector
     */
    @Override
    public final String toString() {
        return "(" + x + "," + y + ")";
    }
    /**
     * Calculates the cross product. Where the z component is implicitly zero and the scalar remains.
     * @param k the scalar
     * @param a the vector
     * @param out the result
     */
    public static final void scaledPerpLeft(final float k, final Vector2 a, final Vector2 out) {
        // Equals the cross product of (0,0,k) with a, i.e. a rotated 90 degrees counterclockwise
        // and scaled by k; for k=2, a=(1,0) out becomes (0,2).
        out.x = -k * a.y;
        out.y = k * a.x;
    }
    /**
     * Calculates the cross product. Where the z component is implicitly zero and the scalar remains.
     * @param a the vector
     * @param k the scalar
     * @param out the result
     */
    public static final void scaledPerpRight(final Vector2 a, final float k, final Vector2 out) {
        // Equals a crossed with (0,0,k), i.e. a rotated 90 degrees clockwise and scaled by k; out
        // may be the same object as a only if a.y is read first, which it is not, so pass a
        // separate out.
        out.x = k * a.y;
        out.y = -k * a.x;
    }
    /**
     * Takes the maximum for each coordinate
     * @param a one vector
     * @param b the other vector
     * @param out the result
     */
    public static final void max(final Vector2 a, final Vector2 b, final Vector2 out) {
        // When a component is NaN the comparison is false and b's component is taken.
        out.x = a.x > b.x ? a.x : b.x;
        out.y = a.y > b.y ? a.y : b.y;
    }
    /**
     * Takes the minimum for each coordinate
     * @param a one vector
     * @param b the other vector
     * @param out the result
     */
    public static final void min(final Vector2 a, final Vector2 b, final Vector2 out) {
        out.x = a.x < b.x ? a.x : b.x;
        out.y = a.y < b.y ? a.y : b.y;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Vector2 other = (Vector2) obj;
        // Comparing bit patterns makes NaN equal to NaN and 0.0f unequal to -0.0f, which keeps
        // equals consistent with hashCode.
        if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x)) {
            return false;
        }
        if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Built from the same bit patterns as equals so equal vectors always hash alike.
        result = prime * result + Float.floatToIntBits(x);
        result = prime * result + Float.floatToIntBits(y);
        return result;
    }

}
