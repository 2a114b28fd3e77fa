/*
 * Robolectric tests of the air quality screens against the test server. The first test saves a
 * city, waits for its weather to load and switches to the air tab. It checks the page against the
 * shared WeatherManagerFragment data: title, tips, first pollutant card, list sizes, ranking text
 * and the logged analytics event. It then taps the ranking and starts the captured intent to check
 * the ranking list. The second test opens the pollutant guide straight from an intent and checks
 * its title, unit, six levels and source text.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.activities.RankingActivity;
import com.elvitro.tqyt.activities.air.AirHintActivity;
import com.elvitro.tqyt.bean.RankingBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.fragment.AirFragment;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


@RunWith(RobolectricTestRunner.class)
public class AirTest {

    @Before
    public void setUp() {
        Screens.useServer();
    }

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    /**
     * Item count of the adapter behind the RecyclerView with the given id on the page.
     */
    private static int rows(View page, int id) {
        return ((RecyclerView) page.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void theAirTabShowsTheCitysAirAndOpensTheRanking() {
        Screens.saveCity("西安", "陕西");
        MainActivity main = Screens.start(MainActivity.class);
        // The air tab builds on the static currentDaily, so the test waits until the weather page
        // has filled it.
        Screens.waitFor("weather", () -> WeatherManagerFragment.currentDaily != null);
        main.findViewById(R.id.rb_air).performClick();
        View page = Screens.page(main, AirFragment.class);
        // Waits for all three at once: 6 pollutant rows, 24 hourly rows and a non-empty ranking.
        Screens.waitFor("air", () -> rows(page, R.id.rv_air) == 6 && rows(page, R.id.rv_24_hourly) == 24
                && ((TextView) page.findViewById(R.id.tv_ranking)).getText().length() > 0);
        WeatherDataBean now = WeatherManagerFragment.currentWeather;
        assertEquals("西安", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(now.getAir_tips(), ((TextView) page.findViewById(R.id.tv_air)).getText().toString());
        String pollutant = Screens.texts(((RecyclerView) page.findViewById(R.id.rv_air)).getChildAt(0));
        // The expected card text is value, name and description, each ended by a newline.
        assertEquals(now.getAqi().getPm25() + "\nPM2.5\n" + now.getAqi().getPm25_desc() + "\n", pollutant);
        assertEquals(WeatherManagerFragment.currentDaily.getData().size(), rows(page, R.id.rv_5_day));
        assertEquals(5, rows(page, R.id.rv_health));
        String rank = ((TextView) page.findViewById(R.id.tv_ranking)).getText().toString();
        // A rank such as "12/300"; the text is the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(rank, rank.matches("\\d+/\\d+"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The OR-assignment keeps the flag true once any log entry matches.
            logged |= item.tag.equals("MobclickAgent") && item.msg.equals("onEvent event_AirDetails 查看空气");
        }
        assertTrue(logged);

        page.findViewById(R.id.ll_rank).performClick();
        // Robolectric records a started activity instead of launching it, so the test takes the
        // intent and starts the screen itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        RankingBean ranking = (RankingBean) intent.getSerializableExtra("rankingBean");
        RankingActivity screen = Screens.start(RankingActivity.class, intent);
        assertEquals(ranking.getList().size(), ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // The top entry of the ranking list is the city shown as the highest.
        assertEquals(ranking.getList().get(0).getCity(), Screens.text(screen, R.id.tv_max_city));
    }

    @Test
    public void theGuideShowsAPollutantsLevelsAndTheReading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirHintActivity.class)
                .putExtra("title", "二氧化硫").putExtra("air", "60");
        AirHintActivity guide = Screens.start(AirHintActivity.class, intent);
        assertEquals("二氧化硫So2", Screens.text(guide, R.id.action_title));
        assertEquals("24小时平均浓度(ug/m3)", Screens.text(guide, R.id.tv_unit));
        RecyclerView levels = guide.findViewById(R.id.rv_air);
        assertEquals(6, levels.getAdapter().getItemCount());
        // The second level row shows its name and range, each followed by a newline.
        assertEquals("良\n51-150\n", Screens.texts(levels.getChildAt(1)));
        assertTrue(Screens.text(guide, R.id.tv_laiyuan).startsWith("二氧化硫是一种无色气体"));
    }
}
