/*
 * Runs a JBox2D world in which each child view of the container is a dynamic body boxed in by four
 * static walls, and copies the bodies' positions and angles back onto the views. syncBodies
 * creates the world lazily, so rebuild has to run before an enabled updateFrame, and setSize
 * supplies the wall dimensions beforehand. Each view's body is stored in a tag on that view, so a
 * view without one gets a new body on the next rebuild. applyGravity flips world gravity by the
 * sign of the tilt and pushes every body with an impulse unless the device has been still.
 */
package app.gravity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.util.Random;

import org.jbox2d.common.Vec2;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;

public class GravityEngine {

    private World world;
    private float restitution = 0.3f;
    /**
     * Screen density scale, used as the base fixture density when a view carries no density tag.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;
    private float friction = 0.3f;

    /**
     * Scale between pixels and physics metres: 50 pixels make one metre, so a 100 px wide view is
     * 2 m wide in the world.
     */
    private float pixelsPerMeter = 50.0f;
    private int viewWidth;
    private int viewHeight;

    private boolean enabled = true;

    private final Random random = new Random();

    /**
     * Last accelerometer sample and per-axis counts of consecutive still samples, kept across
     * calls to isDeviceStill.
     */
    private float lastX, lastY;
    private int stillFramesX = 0, stillFramesY = 0;

    private Body topWall;
    private Body bottomWall;
    private Body leftWall;
    private Body rightWall;

    private ViewGroup container;

    public GravityEngine(ViewGroup container) {
        this.container = container;
    }

    /**
     * Places the body at the view's centre in metres; e.g. a 100x60 view at (200, 40) is centred
     * at (250, 70) px, which is (5, 1.4) m.
     */
    private void addBody(World world, View view) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.position.set(
                toMeters(view.getX() + (0.5f * view.getWidth())),
                toMeters(view.getY() + (0.5f * view.getHeight()))
        );

        Shape shape;
        // Views tagged true get a circle whose radius is half their width; untagged views or views
        // tagged false get a box.
        Boolean circle = (Boolean) view.getTag(R.id.gravity_keyboard_view_circle_tag);
        if (circle != null && circle) {
            shape = createCircleShape(view);
        } else {
            shape = createRectShape(view);
        }

        Float density = (Float) view.getTag(R.id.gravity_keyboard_view_density_tag);
        if (density == null) {
            density = this.density;
        }

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        // Density is scaled by 239/360; e.g. a tag density of 2.0 gives about 1.33.
        fixtureDef.density = density * 239f / 360f;

        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        // Storing the body on the view is what lets syncBodies, updateFrame and applyGravity find
        // it later.
        view.setTag(R.id.gravity_keyboard_body_tag, body);

        // Each new body gets a random kick with both components in -50..49.
        Vec2 dir = new Vec2((random.nextInt(100) - 50), (random.nextInt(100) - 50));
        body.applyLinearImpulse(dir, body.getPosition());
    }

    private Shape createCircleShape(View view) {
        CircleShape circle = new CircleShape();
        circle.setRadius(toMeters(view.getWidth() * 0.5f));
        return circle;
    }

    private Shape createRectShape(View view) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(toMeters(view.getWidth() * 0.5f), toMeters(view.getHeight() * 0.5f));
        return shape;
    }

    /**
     * Walls are destroyed and recreated on every rebuild so they follow the current viewWidth and
     * viewHeight; existing bodies are kept unless their view lies outside the container.
     */
    private void syncBodies() {
        if (world == null) {
            world = new World(new Vec2(0, 10));
            createHorizontalWalls();
            createVerticalWalls();
        } else {
            world.destroyBody(topWall);
            world.destroyBody(bottomWall);
            world.destroyBody(leftWall);
            world.destroyBody(rightWall);
            createHorizontalWalls();
            createVerticalWalls();
        }

        int count = container.getChildCount();

        float offsetX = 0;
        float offsetY = 0;

        float left = offsetX;
        float right = offsetX + container.getWidth();
        float top = offsetY;
        float bottom = offsetY + container.getHeight();

        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            Body body = (Body) view.getTag(R.id.gravity_keyboard_body_tag);
            if (body == null) {
                addBody(world, view);
            } else {
                // A view moved back inside the container has its body replaced, so the new body
                // starts from the corrected position and gets a fresh random kick.
                boolean clamped = clampToBounds(left, right, top, bottom, view);
                if (clamped) {
                    world.destroyBody(body);
                    addBody(world, view);
                }
            }
        }
    }

    /**
     * Still means both axes changed by less than movementThreshold for 10 samples in a row; the counters stop at
     * 10.
     */
    private boolean isDeviceStill(float ax, float ay, float movementThreshold) {
        // Threshold for considering small movement as "still"

        // Calculate the change in X
        float deltaX = Math.abs(ax - lastX);
        if (deltaX < movementThreshold) {
            if (stillFramesX < 10) {
                stillFramesX++;
            }
        } else {
            // Reset if there is significant movement
            stillFramesX = 0;
        }

        // Calculate the change in Y
        float deltaY = Math.abs(ay - lastY);
        if (deltaY < movementThreshold) {
            if (stillFramesY < 10) {
                stillFramesY++;
            }
        } else {
            // Reset if there is significant movement
            stillFramesY = 0;
        }

        // Return true only if both X and Y have been still for at least 10 frames
        if (stillFramesX >= 10 && stillFramesY >= 10) {
            // lastX and lastY are not updated once still, so later deltas keep being measured
            // against the sample that began the still run.
            return true;
        } else {
            // Update last known positions
            lastX = ax;
            lastY = ay;
            return false;
        }
    }

    /**
     * Left and right walls are boxes of half-width one metre (50 px) and half-height equal to the
     * full view height, centred one metre outside each side edge.
     */
    private void createVerticalWalls() {
        float startX = -toMeters(pixelsPerMeter);
        float startY = toMeters(viewHeight);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(toMeters(pixelsPerMeter), toMeters(viewHeight));

        FixtureDef fixture = new FixtureDef();
        fixture.shape = polygonShape;
        fixture.density = 0.5f;
        fixture.restitution = 0.3f;
        fixture.friction = 0.5f;

        bodyDef.position.set(startX, startY);
        leftWall = world.createBody(bodyDef);
        leftWall.createFixture(fixture);

        bodyDef.position.set(toMeters(viewWidth) + toMeters(pixelsPerMeter), 0);
        rightWall = world.createBody(bodyDef);
        rightWall.createFixture(fixture);
    }

    /**
     * Top and bottom walls are boxes of half-height one metre and half-width equal to the full
     * view width, centred one metre above the top edge and below the bottom edge.
     */
    private void createHorizontalWalls() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(toMeters(viewWidth), toMeters(pixelsPerMeter));

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.density = 0.5f;
        fixtureDef.restitution = 0.3f;
        fixtureDef.friction = 0.5f;

        bodyDef.position.set(0, -toMeters(pixelsPerMeter));
        topWall = world.createBody(bodyDef);
        topWall.createFixture(fixtureDef);

        bodyDef.position.set(0, toMeters(viewHeight) + toMeters(pixelsPerMeter));
        bottomWall = world.createBody(bodyDef);
        bottomWall.createFixture(fixtureDef);
    }

    /**
     * Moves the view inside the rectangle on each axis and reports whether it moved; e.g. with
     * bottom 300, a 60 px tall view at y 280 is set to y 240.
     */
    private boolean clampToBounds(float left, float right, float top, float bottom, View view) {
        boolean rebuild = false;
        if (view.getY() < top) {
            view.setY(top);
            rebuild = true;
        } else if (view.getY() + view.getHeight() > bottom) {
            view.setY(bottom - view.getHeight());
            rebuild = true;
        }
        if (view.getX() < left) {
            view.setX(left);
            rebuild = true;
        } else if (view.getX() + view.getWidth() > right) {
            view.setX(right - view.getWidth());
            rebuild = true;
        }
        return rebuild;
    }

    public void updateFrame() {
        if (!enabled) return;
        // Advances a fixed 1/60 s per call with 3 velocity and 10 position iterations, whatever
        // the real time between frames.
        world.step(0.01666666666667f, 3, 10);
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            Body body = (Body) view.getTag(R.id.gravity_keyboard_body_tag);
            if (body != null) {
                // Body positions are view centres, so half the view's size is subtracted to get
                // its top-left x and y.
                view.setX(toPixels(body.getPosition().x) - (0.5f * view.getWidth()));
                view.setY(toPixels(body.getPosition().y) - (0.5f * view.getHeight()));
                // Radians are converted with 3.14 as pi; e.g. 1.57 rad gives 90 degrees.
                view.setRotation(toDegrees(body.getAngle() % 360));
            }
        }
        // invalidate schedules the next onDraw, which calls updateFrame again, so the loop
        // continues while enabled.
        container.invalidate();
    }

    void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    private float toPixels(float value) {
        return value * pixelsPerMeter;
    }

    private float toMeters(float value) {
        return value / pixelsPerMeter;
    }

    private float toDegrees(float radians) {
        return radians / 3.14f * 180f;
    }

    public void applyGravity(float vx, float vy, float stillThreshold) {
        if (world != null && world.getGravity() != null) {
            // Gravity is set to plus or minus 10 on each axis by sign alone, and zero counts as
            // negative; e.g. a tilt of (3.2, 0) gives (10, -10).
            world.getGravity().x = vx > 0 ? 10 : -10;
            world.getGravity().y = vy > 0 ? 10 : -10;
        }
        // While the device is still, gravity is updated but no impulse is applied.
        if (isDeviceStill(vx, vy, stillThreshold)) {
            return;
        }
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            // The raw tilt values themselves become the impulse given to each body.
            Vec2 dir = new Vec2(vx, vy);
            View view = container.getChildAt(i);
            Body body = (Body) view.getTag(R.id.gravity_keyboard_body_tag);
            if (body != null) {
                body.applyLinearImpulse(dir, body.getPosition());
            }
        }
    }

    public void rebuild() {
        syncBodies();
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    public void setEnabled(boolean enabled) {
        // invalidate triggers onDraw, so enabling restarts the frame loop.
        this.enabled = enabled;
        container.invalidate();
    }
}
