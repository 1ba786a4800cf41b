package torleria.theme.dusty;

import android.content.Context;
import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test host only: AppCompat 23.2.1's TintResources is built through a deprecated Resources
 * constructor that takes the JVM's class loader, which under Robolectric loads the framework's
 * uninstrumented drawables (a ProgressBar then fails to inflate). The host hands it the wrapped
 * resources' class loader, as a device's boot class loader would serve.
 */
@Implements(className = "android.support.v7.widget.TintResources")
public class ShadowTintResources extends ShadowResources {
    /**
     * The TintResources object being built.
     */
    @RealObject
    Resources real;

    @Implementation
    protected void __constructor__(Context context, Resources res) throws ClassNotFoundException {
        // The shadow replaces the constructor, so the real one is invoked explicitly first.
        Shadow.invokeConstructor(Class.forName("android.support.v7.widget.TintResources"), real,
                ClassParameter.from(Context.class, context), ClassParameter.from(Resources.class, res));
        // This must come after the real constructor, which sets mClassLoader itself. The field is
        // then replaced with the wrapped resources' loader.
        ReflectionHelpers.setField(Resources.class, real, "mClassLoader", res.getClassLoader());
    }
}
