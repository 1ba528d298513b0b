/*
 * Checks small library pieces on their own under Robolectric. Location update requests and their
 * inner request are written to a Parcel and read back, including a parcel holding only an unknown
 * field. A service holder, a dependency graph, a window insets listener, an animator end listener
 * and an asynchronous badge insert into the test content provider are each run with small inputs
 * that can be traced by hand.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import me.leolin.shortcutbadger.impl.SonyHomeBadger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import animation.AnimatorEndListener;
import app.badge.BadgeQueryHandler;
import app.fusedlocation.FusedCallback;
import app.fusedlocation.LocationRequestInternal;
import app.fusedlocation.LocationUpdateRequest;
import app.fusedlocation.ServiceHolder;
import insets.CoordinatorInsetsListener;
import insets.DependencyGraph;
import locationbinder.ILocationCallback;
import locationbinder.LocationCallbackStub;

/** J10 location parcels, J11 dependency graph and insets, J12 animator and badge query. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Rewinds the parcel before reading, so one parcel can be read again by another creator, as
     * the second test does.
     */
    static <T> T roundTrip(android.os.Parcelable.Creator<T> creator, Parcel parcel) {
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void locationUpdateRequestSurvivesAParcel() {
        LocationRequest locationRequest = new LocationRequest.Builder(5000).build();
        LocationRequestInternal internal = new LocationRequestInternal(locationRequest,
                Arrays.asList(new ClientIdentity(7, "client.app")), "tag", true, false, true, "module");
        Binder callbackBinder = new Binder();
        // Each binder gets its own interface attached under a descriptor, so reading it back can
        // hand out that local object.
        ILocationCallback callback = () -> callbackBinder;
        callbackBinder.attachInterface(callback, LocationCallbackStub.DESCRIPTOR);
        Binder fusedBinder = new Binder();
        FusedCallback fused = () -> fusedBinder;
        fusedBinder.attachInterface(fused, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
        Binder remoteListener = new Binder();
        // FLAG_IMMUTABLE gives the PendingIntent an explicit mutability, which newer platform
        // versions require.
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("tick"), PendingIntent.FLAG_IMMUTABLE);

        Parcel parcel = Parcel.obtain();
        // Request type 3 is used and every reference slot is filled, so each field's round trip is
        // checked.
        new LocationUpdateRequest(3, internal, callbackBinder, intent, remoteListener, fusedBinder).writeToParcel(parcel, 0);
        LocationUpdateRequest read = roundTrip(LocationUpdateRequest.CREATOR, parcel);
        assertEquals(3, read.requestType);
        assertEquals(locationRequest, read.request.locationRequest);
        assertEquals(7, read.request.clients.get(0).uid);
        assertEquals("client.app", read.request.clients.get(0).packageName);
        assertEquals("tag", read.request.firstString);
        assertEquals("module", read.request.secondString);
        // The three flags were written as true, false, true and must come back in that order.
        assertTrue(read.request.firstFlag && !read.request.secondFlag && read.request.thirdFlag);
        assertEquals(intent, read.pendingIntent);
        // assertSame shows the binders turned back into the same attached interfaces; the remote
        // listener comes back through an interface whose asBinder is the original binder.
        assertSame(callback, read.callback);
        assertSame(fused, read.fusedCallback);
        assertSame(remoteListener, read.listener.asBinder());

        // create with a callback and a null second argument picks request type 2.
        assertEquals(2, LocationUpdateRequest.create(callback, null).requestType);
    }

    @Test
    public void missingFieldsKeepDefaultsAndUnknownOnesAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // The parcel holds a single int under field id 42, which neither creator reads.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 42, 9);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        LocationUpdateRequest request = roundTrip(LocationUpdateRequest.CREATOR, parcel);
        // With no known field read, every field keeps its default: request type 1 and no
        // callbacks.
        assertEquals(1, request.requestType);
        assertNull(request.callback);
        assertNull(request.fusedCallback);

        // Read again from the start, the inner request keeps the shared DEFAULT_CLIENTS list
        // itself, null strings and all flags false.
        LocationRequestInternal internal = roundTrip(LocationRequestInternal.CREATOR, parcel);
        assertSame(LocationRequestInternal.DEFAULT_CLIENTS, internal.clients);
        assertNull(internal.locationRequest);
        assertNull(internal.firstString);
        assertFalse(internal.firstFlag || internal.secondFlag || internal.thirdFlag);
    }

    @Test
    public void serviceHolderAsksItsSourceEveryTime() {
        ArrayList<IInterface> given = new ArrayList<>();
        // Each supplier call wraps a new binder and records the result, so two getService calls
        // returning the first and then the second entry show that nothing is cached.
        ServiceHolder holder = new ServiceHolder(() -> {
            Binder binder = new Binder();
            given.add(() -> binder);
            return given.get(given.size() - 1);
        });
        assertSame(holder.getService(), given.get(0));
        assertSame(holder.getService(), given.get(1));
    }

    @Test
    public void dependencyGraphOrdersChildrenFirstOnceAndRefusesCycles() {
        DependencyGraph<String> graph = new DependencyGraph<>();
        // a depends on b and c, and b depends on c; a post-order walk emits children before
        // parents and skips c the second time, giving c, b, a.
        graph.children.put("a", new ArrayList<>(Arrays.asList("b", "c")));
        graph.children.put("b", new ArrayList<>(Arrays.asList("c")));
        graph.addNode("a");
        ArrayList<String> sorted = new ArrayList<>();
        graph.visit("a", sorted, new HashSet<>());
        assertEquals(Arrays.asList("c", "b", "a"), sorted);

        // Adding a as c's child closes the loop a, b, c, a, and visit must throw.
        graph.children.put("c", new ArrayList<>(Arrays.asList("a")));
        assertThrows(RuntimeException.class, () -> graph.visit("a", new ArrayList<>(), new HashSet<>()));
    }

    @Test
    public void insetsSetOnAParentReachTheCoordinatorLayout() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        // fitsSystemWindows makes the layout take the insets it receives.
        layout.setFitsSystemWindows(true);
        parent.addView(layout);
        // The listener sits on the parent; dispatching there must forward the insets (1, 2, 3, 4)
        // to the coordinator layout, which records the last ones it saw, and must return them
        // whole.
        ViewCompat.setOnApplyWindowInsetsListener(parent, new CoordinatorInsetsListener(layout));
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();

        WindowInsetsCompat returned = ViewCompat.dispatchApplyWindowInsets(parent, insets);
        assertEquals(insets, layout.getLastWindowInsets());
        assertEquals(insets, returned);
    }

    @Test
    public void animatorEndTellsTheControllerOnceAndBadgeQueryReachesTheProvider() throws Exception {
        int[] finished = new int[1];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(10);
        // The callback counts its calls. The animator runs twice, with time advanced past its 10
        // ms length each time, yet the count is 1, so the callback fires only once.
        animator.addListener(new AnimatorEndListener(() -> finished[0]++));
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, finished[0]);

        // Registers the test provider under the authority badge, whose insert appends id 1.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "badge");
        Uri[] inserted = new Uri[1];
        new BadgeQueryHandler(new SonyHomeBadger(), RuntimeEnvironment.getApplication().getContentResolver()) {
            @Override
            protected void onInsertComplete(int token, Object cookie, Uri uri) {
                inserted[0] = uri;
            }
        }.startInsert(1, null, Uri.parse("content://badge/badge"), new ContentValues());
        // Polls up to 200 times, sleeping 10 ms and running pending main-looper work each time, so
        // a completion posted from another thread gets delivered.
        for (int i = 0; i < 200 && inserted[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Uri.parse("content://badge/badge/1"), inserted[0]);
    }
}
