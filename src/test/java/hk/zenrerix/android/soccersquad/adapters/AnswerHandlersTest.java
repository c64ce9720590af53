/*
 * Feeds the list and detail handlers hand-made JSON answers with no server. A competition or team
 * with no logo, and a person with a date that does not parse, must leave the image hrefs and the
 * date null. An answer with no result must leave the adapter or presenter unchanged and still
 * reach its listener.
 */
package hk.zenrerix.android.soccersquad.adapters;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.models.Competition.CompetitionItem;
import hk.zenrerix.android.soccersquad.models.Player.PlayerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The answer handlers with a logo or avatar missing, and with no result. */
@RunWith(RobolectricTestRunner.class)
public class AnswerHandlersTest {
    private final ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), 48);
    /**
     * Every value given to the listener is added here; the one list is shared by all four handlers
     * in the no-result test.
     */
    private final List<Object> heard = new ArrayList<>();
    private final ValueCallback listener = new ValueCallback() {
        @Override
        public void onValue(Object value) { heard.add(value); }
    };

    @Test
    public void missingLogoOrAvatarGivesNoHrefs() throws Exception {
        final CompetitionAdapter competitions = CompetitionAdapter.create(RuntimeEnvironment.getApplication(), loader);
        new CompetitionListCallback(competitions).onCompetitionsLoaded(new JSONObject("{\"result\":[{\"id\":7,\"short_name\":\"Cup\",\"nation\":\"ENG\"}]}"));
        // Item 0 is a Leagues entry, so the answer's single competition is item 1.
        assertEquals("Leagues", ((CompetitionItem) competitions.getItem(0)).shortName);
        final CompetitionItem cup = (CompetitionItem) competitions.getItem(1);
        assertEquals(7, cup.id);
        // With no logo in the answer, both logo hrefs stay null instead of the parse failing.
        assertNull(cup.xsLogo);
        assertNull(cup.smsqLogo);

        final PlayerAdapter players = PlayerAdapter.create(RuntimeEnvironment.getApplication(), loader, 11, "2025-2026", null, null);
        new PlayerListCallback(players).onPlayersLoaded(new JSONObject("{\"team\":{\"id\":11,\"short_name\":\"North\"},"
                + "\"result\":[{\"person_id\":3,\"number\":4,\"position\":2,\"is_captain\":1,\"person\":{\"name\":\"P\",\"dob\":\"x\"}}]}"));
        final Field items = BaseRecyclerAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        // items is private in BaseRecyclerAdapter, hence the reflection.
        final PlayerItem player = (PlayerItem) ((List) items.get(players)).get(0);
        assertEquals(3, player.personId);
        assertEquals("D", player.position);
        assertEquals(true, player.isCaptain);
        assertNull(player.xssqLogo);
        assertNull(player.dob);
        assertNull(players.team.logoXs);
        // Each player carries the team taken from the answer's team object.
        assertEquals("North", player.team.shortName);
    }

    @Test
    public void noResultChangesNothingAndStillTellsTheListener() throws Exception {
        final JSONObject empty = new JSONObject("{\"team\":{\"id\":11}}");
        final PlayerAdapter players = PlayerAdapter.create(RuntimeEnvironment.getApplication(), loader, 11, "2025-2026", null, null);
        players.setListener(listener);
        new PlayerListCallback(players).onPlayersLoaded(empty);
        // The answer holds a team but no result, yet the adapter keeps no team: nothing is taken
        // from an answer without a result.
        assertEquals(0, players.getItemCount());
        assertNull(players.team);

        final TeamDetailPresenter team = TeamDetailPresenter.create(RuntimeEnvironment.getApplication(), loader, 11, "2025-2026");
        team.setListener(listener);
        new TeamDetailResponseHandler(team).parseResponse(new JSONObject("{\"comp\":{\"id\":1}}"));
        assertNull(team.team);

        final PersonPresenter person = PersonPresenter.create(RuntimeEnvironment.getApplication(), loader, 101);
        person.setListener(listener);
        new PersonCallback(person).onPersonLoaded(new JSONObject("{}"));
        assertNull(person.person);

        final StaffAdapter staff = StaffAdapter.create(RuntimeEnvironment.getApplication(), loader, 11, "2025-2026");
        staff.setListener(listener);
        new StaffResponseHandler(staff).parseResponse(empty);
        assertEquals(0, staff.getItemCount());
        // Four handlers share the one listener list, so four values in all must have been heard.
        assertEquals(4, heard.size());
    }
}
