/*
 * Robolectric tests of the government question module, driven through AppHost against a stub
 * server whose store the tests read back and seed. Taps and Steps move between screens, click rows
 * by their text, pull lists, log in and wait. The tests cover browsing the hall, areas,
 * institutions and leaders, paging lists and comments, asking a question with a picture, a failed
 * upload, commenting and following, progress steps on one's own questions, and behaviour when
 * logged out. The counts asserted (10 per page, 17 seeded questions) come from the server's seed
 * data.
 */
package com.evnedor.linxia.activity.wenzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.baoliao.Album;
import com.evnedor.linxia.activity.baoliao.Steps;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.Taps;
import com.evnedor.linxia.util.Assistant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WenZhengTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void hallListsLeadersAreasAndLatestAndAnAreaItsQuestionsPaged() {
		Taps.openModule(host, "政务");
		PrimaryActivity hall = Steps.on(host, PrimaryActivity.class);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("政务", "马振华", "州长", "临夏州", "临夏市", "永靖县")));
		AdapterView<?> latest = (AdapterView<?>) hall.findViewById(R.id.hall_politics);
		// The latest list is filled from the seed data, ten rows long.
		assertEquals(10, latest.getCount());
		assertTrue(Steps.holds(latest.getChildAt(0), "乡村道路硬化"));

		// Rows are matched by text, so a renamed area breaks the lookup.
		Steps.clickRow(host, (AdapterView<?>) hall.findViewById(R.id.hall_areas), "临夏市");
		WenZhengAreaActivity area = Steps.on(host, WenZhengAreaActivity.class);
		assertTrue(host.texts().contains("临夏市"));
		// the questions asked to the city, its institutions, leaders and districts: ten, then two more
		PullToRefreshListView questions = (PullToRefreshListView) area.findViewById(R.id.wenzheng_area_pulltoreshlistview);
		assertEquals(10, rows(questions));
		assertTrue(host.texts().toString(), host.texts().contains("雨后积水"));
		Steps.pull(host, questions, true);
		assertEquals(12, rows(questions));
		// A pull down reloads the first page and drops the page the pull up added, leaving 10.
		Steps.pull(host, questions, false);
		assertEquals(10, rows(questions));
	}

	@Test
	public void askSendsTitleContentTargetDomainTypeAndAPictureAndTheQuestionShows() throws Exception {
		// This puts one picture in the album that the picker will show.
		Album.with("IMG_0101.png");
		Steps.login();
		Taps.openModule(host, "政务");
		PrimaryActivity hall = Steps.on(host, PrimaryActivity.class);
		host.click(R.id.title_bar_right_text);
		AskQuestionActivity ask = Steps.on(host, AskQuestionActivity.class);
		// The phone field is prefilled from the logged-in user.
		assertEquals("13893001234", text(ask, R.id.ask_phone));
		((TextView) ask.findViewById(R.id.ask_title)).setText("县城停车难");
		((TextView) ask.findViewById(R.id.ask_content)).setText("县医院门口没有停车位，车都停在马路上。");
		host.click(R.id.ask_area);
		// Each picker reuses the wenzheng_leader_list view on the newly opened screen.
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.wenzheng_leader_list), "永靖县");
		assertEquals("永靖县", text(ask, R.id.ask_area));
		host.click(R.id.ask_domain);
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.wenzheng_leader_list), "交通出行");
		host.click(R.id.ask_type);
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.wenzheng_leader_list), "建议");
		assertEquals("交通出行", text(ask, R.id.ask_domain));
		pickThePicture(ask);

		host.click(R.id.title_bar_right_text);
		// Submitting finishes asynchronously, so the test waits until the hall is current again
		// before it reads the toast and the store.
		Steps.await(host, () -> host.current() == hall);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		JsonObject asked = host.server().store().byId("politics", "PoliticsTitle", "县城停车难");
		// The area is stored as a code: 永靖县 is "3" in the seed data.
		assertEquals("3", asked.get("PoliticsAreaCode").getAsString());
		// Domain and type are saved as one value joined by a slash.
		assertEquals("交通出行/建议", asked.get("PoliticsType").getAsString());
		assertEquals(Steps.GUID, asked.get("UserGUID").getAsString());
		String picture = asked.get("PicUrl").getAsString();
		assertTrue(picture, new File(host.dataDir(), "files/" + picture.substring("http://".length())).isFile());

		// under its area, and in my questions at the first step
		Steps.clickRow(host, (AdapterView<?>) hall.findViewById(R.id.hall_areas), "永靖县");
		ListView area = ((PullToRefreshListView) host.current().findViewById(R.id.wenzheng_area_pulltoreshlistview)).getRefreshableView();
		assertTrue(Steps.holds(area.getChildAt(1), "县城停车难"));
		host.back();
		host.click(R.id.rb_mine);
		AdapterView<?> mine = (AdapterView<?>) hall.findViewById(R.id.lv_question);
		// The new question heads the my-questions list.
		assertTrue(Steps.holds(mine.getChildAt(0), "县城停车难"));
	}

	@Test
	public void aPictureGoneBeforeSendingFailsTheQuestion() throws Exception {
		File album = Album.with("IMG_0101.png");
		Steps.login();
		Taps.openModule(host, "政务");
		host.click(R.id.title_bar_right_text);
		AskQuestionActivity ask = Steps.on(host, AskQuestionActivity.class);
		((TextView) ask.findViewById(R.id.ask_title)).setText("县城停车难");
		((TextView) ask.findViewById(R.id.ask_content)).setText("县医院门口没有停车位。");
		host.click(R.id.ask_area);
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.wenzheng_leader_list), "永靖县");
		pickThePicture(ask);
		// The pictures are deleted after they are picked but before sending, so the upload cannot
		// read them.
		for (File picture : album.listFiles()) assertTrue(picture.delete());

		host.click(R.id.title_bar_right_text);
		Steps.await(host, () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertSame(ask, host.current());
		// 17 is the seeded count, so a failed send adds no question.
		assertEquals(17, host.server().store().list("politics").size());
	}

	@Test
	public void detailShowsTheReplyMediaAndCommentsTakesACommentAndIsFollowedAndUnfollowed() {
		Steps.login();
		Taps.openModule(host, "政务");
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.hall_politics), "路灯维修");
		WenZhengDetailActivity detail = Steps.on(host, WenZhengDetailActivity.class);
		// The asker line is matched exactly, trailing spaces included.
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("路灯维修", "滨河路一段路灯不亮。",
				"韩雪 对 临夏市 提问     ")));
		// the official reply, below the picture
		assertEquals(View.VISIBLE, detail.findViewById(R.id.wenzheng_detail_guangfang_content).getVisibility());
		assertEquals("已安排维修。", text(detail, R.id.wenzheng_detail_guangfang_content));
		assertEquals("市住建局", text(detail, R.id.wenzheng_detail_guangfang_name));
		assertEquals(1, ((AdapterView<?>) detail.findViewById(R.id.baoliao_image_listview)).getCount());
		AdapterView<?> comments = (AdapterView<?>) detail.findViewById(R.id.baoliao_xlistview);
		assertEquals(1, comments.getCount());
		// The seeded comment's row also holds its reply.
		assertTrue(Steps.holds(Steps.row(comments, "我家门口那段也不亮。"), "昨晚已经亮了。"));

		host.click(R.id.txt_pinglun);
		Steps.comment(host, "其他路段也查一查吧。");
		assertEquals(2, comments.getCount());
		// A new comment goes to the top of the list.
		assertTrue(Steps.holds(comments.getChildAt(0), "其他路段也查一查吧。"));
		// The comment is stored with rid "8", the id of the question it belongs to.
		assertEquals("8", host.server().store().byId("politicscomments", "CommentContent", "其他路段也查一查吧。").get("rid").getAsString());

		TextView follow = (TextView) detail.findViewById(R.id.tv_guanzhu);
		assertEquals("关注", follow.getText().toString());
		host.click(follow);
		// Each tap toggles the label and adds or removes the follow record in the store.
		assertEquals("已关注", follow.getText().toString());
		assertEquals(Steps.GUID, host.server().store().byId("politicsfollows", "PoliticsID", "8").get("UserGUID").getAsString());
		host.click(follow);
		assertEquals("关注", follow.getText().toString());
		assertTrue(host.server().store().where("politicsfollows", "PoliticsID", "8").isEmpty());
	}

	@Test
	public void detailLoadsTheEleventhCommentOnAPullUp() {
		// Ten newer comments join the one seeded comment for question 8, making 11, so the first
		// page of 10 leaves the oldest for the next page.
		for (int i = 1; i <= 10; i++) {
			host.server().store().add("politicscomments", stubserver.Json.obj("rid", "8", "pid", "", "CommentContent", "第" + i + "段路灯也不亮。",
					"CommentTime", "2024-02-22 " + (10 + i) + ":00:00", "GetGoodPoint", "0", "UserGUID", "b1f0c3a2-0001", "UserNickName", "马建国"));
		}
		Taps.openModule(host, "政务");
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.hall_politics), "路灯维修");
		WenZhengDetailActivity detail = Steps.on(host, WenZhengDetailActivity.class);
		AdapterView<?> comments = (AdapterView<?>) detail.findViewById(R.id.baoliao_xlistview);
		assertEquals(10, comments.getCount());
		Steps.pull(host, (com.handmark.pulltorefresh.library.PullToRefreshBase<?>) detail.findViewById(R.id.baoliao_detail_scrollview), true);
		assertEquals(11, comments.getCount());
		// The 11th comment arrives at index 10; it is the seeded one, older than all ten added.
		assertTrue(Steps.holds(comments.getChildAt(10), "我家门口那段也不亮。"));
	}

	@Test
	public void myQuestionsShowTheirProgressSteps() {
		Steps.login();
		Taps.openModule(host, "政务");
		PrimaryActivity hall = Steps.on(host, PrimaryActivity.class);
		host.click(R.id.rb_mine);
		AdapterView<?> mine = (AdapterView<?>) hall.findViewById(R.id.lv_question);
		// The logged-in user has two seeded questions.
		assertEquals(2, mine.getCount());
		// just asked: only the first step is reached; replied: all four
		View asked = Steps.row(mine, "乡村道路硬化"), replied = Steps.row(mine, "自来水浑浊");
		// Reached steps use the app's common colour; steps not reached are grey #989898.
		int reached = hall.getResources().getColor(R.color.common_color), open = Color.parseColor("#989898");
		assertEquals(reached, ((TextView) asked.findViewById(R.id.txtState1)).getCurrentTextColor());
		assertEquals(open, ((TextView) asked.findViewById(R.id.txtState2)).getCurrentTextColor());
		assertEquals(reached, ((TextView) replied.findViewById(R.id.txtState4)).getCurrentTextColor());
		// The double space is part of the text as the row shows it.
		assertTrue(Steps.holds(replied, "马晓明 对  县水务局 提问"));

		// one's own question opens without the follow button
		Steps.clickRow(host, mine, "自来水浑浊");
		WenZhengDetailActivity detail = Steps.on(host, WenZhengDetailActivity.class);
		assertEquals(View.GONE, detail.findViewById(R.id.tv_guanzhu).getVisibility());
		assertEquals("已清洗管网，水质检测合格。", text(detail, R.id.wenzheng_detail_guangfang_content));
	}

	@Test
	public void myQuestionsPulledDownAfterALogoutStayOnScreen() {
		Steps.login();
		Taps.openModule(host, "政务");
		PrimaryActivity hall = Steps.on(host, PrimaryActivity.class);
		host.click(R.id.rb_mine);
		AdapterView<?> mine = (AdapterView<?>) hall.findViewById(R.id.lv_question);
		assertEquals(2, mine.getCount());
		// logged out meanwhile, as the me tab does: the stored user goes
		RuntimeExceptionDao<UserInfoModel, String> users = Assistant.getHelper(hall).get_user_mode();
		// Deleting every stored user stands in for a logout, leaving no user for the refresh.
		users.delete(users.queryForAll());
		Steps.pull(host, (PullToRefreshBase<?>) hall.findViewById(R.id.pull_refresh_scrollview), false);
		// The pull down with no user must keep the hall open and its two rows unchanged.
		assertSame(hall, host.current());
		assertEquals(2, mine.getCount());
	}

	@Test
	public void anAreasInstitutionsAndLeadersOpenTheirQuestions() {
		Taps.openModule(host, "政务");
		// The area search opens the area picker list.
		host.click(R.id.wenzheng_area_search);
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.wenzheng_leader_list), "临夏市");
		ProvinceAreaActivity area = Steps.on(host, ProvinceAreaActivity.class);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("临夏市", "市住房和城乡建设局", "东区街道")));
		ListView groups = (ListView) area.findViewById(R.id.area_list);
		// the district's institutions show when its row is opened
		host.click(groups.getChildAt(1).findViewById(R.id.rl_group));
		assertTrue(host.texts().toString(), host.texts().contains("东区街道办事处"));

		// On the default tab, the first group's gallery holds the city's institutions.
		Steps.clickRow(host, (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.goverment_gallery), "市住房和城乡建设局");
		InstitutionIndexActivity institution = Steps.on(host, InstitutionIndexActivity.class);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("市住房和城乡建设局受理群众来信来访。", "小区电梯停运", "供暖不热")));
		assertEquals(2, rows((PullToRefreshListView) institution.findViewById(R.id.institution_question_list)));
		host.back();

		// The leader tab fills the same galleries with leaders, so the same view is searched for a
		// leader's name.
		host.click(R.id.rb_leader);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("王海明", "市长")));
		Steps.clickRow(host, (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.goverment_gallery), "王海明");
		LeaderIndexActivity leader = Steps.on(host, LeaderIndexActivity.class);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("夜市噪音扰民", "菜市场改造")));
		assertEquals(2, rows((PullToRefreshListView) leader.findViewById(R.id.leader_question_list)));
		// Clicks go to the inner list, since the pull-to-refresh wrapper is not an AdapterView.
		Steps.clickRow(host, ((PullToRefreshListView) leader.findViewById(R.id.leader_question_list)).getRefreshableView(), "夜市噪音扰民");
		Steps.on(host, WenZhengDetailActivity.class);
		assertTrue(host.texts().contains("夜市营业到凌晨两点，噪音很大。"));
	}

	@Test
	public void onTheLeaderTabADistrictWithoutLeadersStaysClosed() {
		Taps.openModule(host, "政务");
		host.click(R.id.wenzheng_area_search);
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.wenzheng_leader_list), "临夏市");
		ProvinceAreaActivity area = Steps.on(host, ProvinceAreaActivity.class);
		host.click(R.id.rb_leader);
		ListView groups = (ListView) area.findViewById(R.id.area_list);
		// 东区街道 has an institution but no leader
		host.click(groups.getChildAt(1).findViewById(R.id.rl_group));
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		// A district with no leaders shows a toast and keeps its gallery hidden.
		assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.goverment_gallery).getVisibility());
	}

	@Test
	public void loggedOutGoesToLoginAndAQuestionNeedsTitleAndContent() {
		// Opening the ask module while logged out shows a toast and sends the user to login; going
		// back returns to the home screen.
		Taps.openModule(host, "问政");
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		Steps.on(host, LoginActivity.class);
		host.back();
		Steps.on(host, MyHomeActivity.class);

		Steps.login();
		Taps.openModule(host, "问政");
		AskQuestionActivity ask = Steps.on(host, AskQuestionActivity.class);
		host.click(R.id.title_bar_right_text);
		// The title is checked first; the content is checked only once a title is set.
		assertEquals("请输入问政标题", ShadowToast.getTextOfLatestToast());
		((TextView) ask.findViewById(R.id.ask_title)).setText("县城停车难");
		host.click(R.id.title_bar_right_text);
		assertEquals("请输入问政内容", ShadowToast.getTextOfLatestToast());
		assertSame(ask, host.current());
		// Failed checks keep the ask screen open and store nothing, so the seeded 17 remain.
		assertEquals(17, host.server().store().list("politics").size());
	}

	/** Picks the album's first picture for the question. */
	private void pickThePicture(AskQuestionActivity ask) {
		host.click(R.id.ask_files);
		// The picker first lists albums; choosing Camera opens its grid of pictures.
		Steps.clickRow(host, (AdapterView<?>) host.current().findViewById(R.id.gridview), "Camera");
		AdapterView<?> grid = (AdapterView<?>) host.current().findViewById(R.id.gridview);
		// The first picture is tapped directly, without a row text lookup.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Confirm is tapped twice; after that the files field reports one picture chosen.
		host.click(R.id.title_queren);
		host.click(R.id.title_queren);
		assertEquals("已选择 1 张图片", text(ask, R.id.ask_files));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows a pull-to-refresh list shows (its header and footer rows aside). */
	static int rows(PullToRefreshListView list) {
		ListView l = list.getRefreshableView();
		// The adapter count includes header and footer rows, so they are subtracted: 12 with one
		// header and one footer gives 10.
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}
}
