/*
 * Empty base class that RangesInternalKt extends; it declares no members.
 */
package app.ranges;

class RangesBase {
}
