/*
 * Robolectric tests of the spot map. They cover SpotMapActivity and the SpotInMapLocation fragment
 * hosted in a plain Activity. Both read x, y and spotName from their activity's intent and put one
 * marker at that position, with an info window naming the spot. In both, tapping the navigation
 * button in that window starts no activity. Without coordinates, neither map holds a marker. The
 * test reads the map's private markers list and each marker's position by reflection.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.fragment.SpotInMapLocation;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotMapActivityTest {
	/**
	 * x is the latitude and y the longitude, as checkMap's assertions show.
	 */
	private final Intent spot = new Intent().putExtra("x", "39.9163").putExtra("y", "116.3972").putExtra("spotName", "故宫博物院");

	@Before
	public void setUp() {
		AppTestSupport.freshApp();
	}

	/**
	 * getDeclaredField only finds fields declared on the object's own class, not inherited ones.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Checks the one marker at the spot and the info window naming it; returns its navigation button. */
	private static View checkMap(MapView map) throws Exception {
		List<?> markers = (List<?>) field(map.getMap(), "markers");
		assertEquals(1, markers.size());
		LatLng at = (LatLng) field(markers.get(0), "position");
		// The coordinates arrive as strings and are parsed, so they are compared with a 1e-9
		// tolerance.
		assertEquals(39.9163, at.latitude, 1e-9);
		assertEquals(116.3972, at.longitude, 1e-9);
		assertEquals("故宫博物院", ((TextView) map.findViewById(R.id.spot_mark_title)).getText().toString());
		return map.findViewById(R.id.spot_mark_navi);
	}

	@Test
	public void showsTheSpotAndTheRefusedNaviStartsNothing() throws Exception {
		Activity a = Robolectric.buildActivity(SpotMapActivity.class, spot).setup().get();
		assertEquals("位置", ((TextView) a.findViewById(R.id.map_title)).getText().toString());
		// The MapView is the first child of map_content; its navigation button is tapped once the
		// marker is checked.
		checkMap((MapView) ((ViewGroup) a.findViewById(R.id.map_content)).getChildAt(0)).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void fragmentShowsTheSpotOfItsActivitysIntent() throws Exception {
		// A plain Activity carries the spot intent so the fragment can read its activity's extras.
		// commitNow adds the fragment synchronously, so its views can be looked up on the next
		// line.
		Activity a = Robolectric.buildActivity(Activity.class, spot).setup().get();
		a.getFragmentManager().beginTransaction().add(android.R.id.content, new SpotInMapLocation()).commitNow();
		checkMap((MapView) ((ViewGroup) a.findViewById(R.id.map_location)).getChildAt(0)).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void withoutCoordinatesTheMapsShowNoSpot() throws Exception {
		// Without extras, the activity and the fragment must each show an empty map.
		Activity a = Robolectric.buildActivity(SpotMapActivity.class).setup().get();
		MapView map = (MapView) ((ViewGroup) a.findViewById(R.id.map_content)).getChildAt(0);
		assertEquals(0, ((List<?>) field(map.getMap(), "markers")).size());
		a = Robolectric.buildActivity(Activity.class).setup().get();
		a.getFragmentManager().beginTransaction().add(android.R.id.content, new SpotInMapLocation()).commitNow();
		map = (MapView) ((ViewGroup) a.findViewById(R.id.map_location)).getChildAt(0);
		assertEquals(0, ((List<?>) field(map.getMap(), "markers")).size());
	}
}
