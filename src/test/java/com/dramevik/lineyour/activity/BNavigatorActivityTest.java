/*
 * Launches the navigation screen under Robolectric with a start name and an end name in its Intent
 * extras, then checks that the first view in its content frame shows the two names joined by an
 * arrow.
 */
package com.dramevik.lineyour.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.BNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BNavigatorActivityTest {

	@Test
	public void showsTheRouteOfItsConfigBundle() {
		// The extras are stored under the navigation SDK's own key constants, and the activity
		// must look them up under those same keys.
		Bundle config = new Bundle();
		config.putString(BNavigator.KEY_START_NAME, "西安");
		config.putString(BNavigator.KEY_END_NAME, "大雁塔");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BNavigatorActivity.class).putExtras(config);
		BNavigatorActivity navi = Robolectric.buildActivity(BNavigatorActivity.class, intent).setup().get();

		// android.R.id.content is the frame that holds the activity's content. Its child 0 is cast
		// to a TextView, so a different root view fails on the cast before the assert runs.
		ViewGroup content = (ViewGroup) navi.findViewById(android.R.id.content);
		assertEquals("西安 → 大雁塔", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
