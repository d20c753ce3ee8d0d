/*
 * Connects a voice-skill bus to navigation. It subscribes three observers on SkillClient (dialog
 * topics, fire-and-forget commands, and requests that need a reply) and sends each name to a
 * private handler. Handlers parse JSON payloads keyed by Chinese slot names. They read or save the
 * home and company addresses through NaviHelper, search places through NaviApiService, and answer
 * requests through the supplied RequestExecutor. The only state shared between observers is
 * isFirstDialog: the topic observer writes it and handleNaviList reads it. None of the observers
 * receive anything until start() has subscribed them, and stop() removes all three.
 */
package com.quavador.dev.speech.skill.navi;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.model.ListResponse;
import ai.dui.xiaoting.pbsv.skillbus.export.model.TextResponse;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviService {
    private static final String TAG = "NaviService";
    /**
     * Eagerly created single instance; the constructor is private, so get() is the only way to
     * reach it.
     */
    private static final NaviService sInstance = new NaviService();
    /**
     * True only while the current dialog has produced exactly one "avatar.understanding" state. It
     * is reset to false when the dialog ends. handleNaviList uses it to open navigation directly
     * instead of returning a search list.
     */
    private boolean isFirstDialog;
    /**
     * Follows the dialog lifecycle to keep isFirstDialog current. For example, the first
     * understanding state sets the counter to 1 and the flag to true, a second one sets the
     * counter to 2 and the flag to false, and "sys.dialog.end" resets both.
     */
    private TopicObserver topicObserver = new TopicObserver() {
        // Number of understanding states seen since the last "sys.dialog.end". It belongs to this
        // anonymous observer only.
        private int dialogCount = 0;

        @Override
        public void onReceived(String s, String[] strings) {
            if (TextUtils.equals(s, "sys.dialog.end")) {
                dialogCount = 0;
                isFirstDialog = false;
            } else if (TextUtils.equals(s, "sys.dialog.state")) {
                // Assumes the state topic always carries at least one argument, because strings[0]
                // is read without a length check. Other state values leave both the counter and
                // the flag unchanged.
                if (strings[0].equals("avatar.understanding")) {
                    dialogCount++;
                    if (dialogCount == 1) {
                        isFirstDialog = true;
                    } else {
                        isFirstDialog = false;
                    }
                }
            }
        }
    };
    /**
     * Commands get no reply, so these handlers only trigger navigation or save addresses. A name
     * without a matching case is silently ignored.
     */
    private CommandObserver commandObserver = new CommandObserver() {
        @Override
        public void onCall(String name, String content) {
            switch (name) {
                case "navi.route":
                    handleNaviRoute(content);
                    break;
                case "navi.poisearch":
                    handlePoiSearch(content);
                    break;
                case "navi.common.set":
                    handleNaviCommonSet(content);
                    break;
                case "navi.open":
                    handleNaviOpen();
                    break;
                case "navi.open.plan":
                    handleOpenPlan(content);
                    break;
            }

        }
    };
    /**
     * Every matched case hands the executor to its handler, which must call executor.response. A
     * name that matches no case gets no reply from this observer.
     */
    private RequestObserver requestObserver = new RequestObserver() {
        @Override
        public void onRequest(String name, String param, RequestExecutor executor) {
            switch (name) {
                case "navi.location.info":
                    handleLocation(executor);
                    break;
                case "navi.common":
                    handleNaviCommon(param, executor);
                    break;
                case "navi.route.list":
                    handleNaviList(param, executor);
                    break;
                case "navi.route.poilist":
                    handleNaviPoiList(param, executor);
                    break;
                case "navi.common.list":
                    handleNaviCommonList(param, executor);
                    break;
                case "navi.common.current":
                    handleNaviCurrent(param, executor);
                    break;
                case "navi.perimeter":
                    handleNaviPerimeter(param, executor);
                    break;
            }
        }
    };

    /**
     * Reports whether a stored home or company address is missing by putting "exit"="false" in the
     * reply. A stored address, or any other type, leaves the reply without extras. The reply is
     * sent in finally, so the caller is answered even when parsing throws.
     */
    private void handleNaviPerimeter(String content, RequestExecutor executor) {
        TextResponse textResponse = new TextResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.optString("type");
            if("家".equals(type)){
                // The retrieved address is used only for its null check; it is not copied into the
                // response.
                NaviHelper.CommonAddr homeAddr = NaviHelper.getInstance().getHomeAddr();
                if(homeAddr==null)
                    textResponse.putExtra("exit","false");
            }else if("公司".equals(type)){
                NaviHelper.CommonAddr companyAddr = NaviHelper.getInstance().getCompanyAddr();
                if(companyAddr==null){
                    textResponse.putExtra("exit","false");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            executor.response(textResponse);
        }
    }

    public static NaviService get() {
        return sInstance;
    }

    private NaviService() {
    }

    /**
     * Subscription lists decide which names ever reach the switch statements above, so a new
     * handler needs its name added both here and in the matching switch.
     */
    public void start() {
        SkillClient.get().subscribe(topicObserver, "sys.dialog.end", "sys.dialog.state");
        SkillClient.get().subscribe(commandObserver, "navi.route", "navi.poisearch", "navi.common.set", "navi.correct", "navi.open", "navi.open.plan");
        SkillClient.get().subscribe(requestObserver, "navi.location.info", "navi.common", "navi.route.list", "navi.route.poilist", "navi.common.list", "navi.common.current", "navi.perimeter");
    }

    /**
     * Unsubscribes by observer instance, which is why each observer is kept in a field rather than
     * created inline in start().
     */
    public void stop() {
        SkillClient.get().unsubscribe(topicObserver);
        SkillClient.get().unsubscribe(commandObserver);
        SkillClient.get().unsubscribe(requestObserver);
    }

    /**
     * Fires a fixed skill intent with an empty slot payload; no data from the command is
     * forwarded.
     */
    private void handleNaviOpen() {
        SkillClient.get().triggerIntent("2019022600000338", "导航", "导航指令", "");
    }

    /**
     * Opens a route plan to a stored address. "家" (home) selects home; any other type, including a
     * missing one, selects company. The start coordinates are passed as zeros with an empty name.
     * If the chosen address is not stored, nothing happens.
     */
    private void handleOpenPlan(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.optString("type");
            NaviHelper.CommonAddr addr = null;
            if (TextUtils.equals("家", type)) {
                addr = NaviHelper.getInstance().getHomeAddr();
            } else {
                addr = NaviHelper.getInstance().getCompanyAddr();
            }
            if (addr != null) {
                NaviHelper.getInstance().openWithLoadPlan(0, 0, "", addr.getLat(), addr.getLon(), addr.getName(), 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the current city by the "poi名称" slot and returns the matches as a list. An empty
     * name answers at once with an empty list. Otherwise the reply is sent later from the search
     * callback, and a search error also answers with an empty list. A JSON error answers
     * immediately with an empty list.
     */
    private void handleNaviCommonList(String content, RequestExecutor executor) {
        ListResponse listResponse = new ListResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String poi = jsonObject.optString("poi名称");
            if (TextUtils.isEmpty(poi)) {
                executor.response(listResponse);
            } else {
                NaviApiService.get().searchPoi(new NaviApiService.IPoiCallBack() {
                    @Override
                    public void onResult(List<Poi> pois) {
                        Log.d(TAG, "onResult: " + pois.size());
                        // Each item carries its coordinates as strings under "lat" and "lng", plus
                        // the current first-navigation flag. The flag is read again for every
                        // item.
                        for (Poi poi : pois) {
                            ListResponse.ListItem listItem = new ListResponse.ListItem();
                            listItem.setTitle(poi.getName());
                            listItem.setSubTitle(poi.getAddress());
                            listItem.putExtra("lat", String.valueOf(poi.getLat()));
                            listItem.putExtra("lng", String.valueOf(poi.getLon()));
                            listItem.putExtra("first_navi", String.valueOf(NaviHelper.getInstance().isFirstNavi()));
                            listResponse.addItem(listItem);
                        }
                        executor.response(listResponse);
                    }

                    @Override
                    public void onError(String message) {
                        executor.response(listResponse);
                    }
                }, NaviHelper.getInstance().getCity(), null, poi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            executor.response(listResponse);
        }
    }

    /**
     * Builds destination search keywords from the route slots and returns matching places. If all
     * four destination slots are empty, it answers at once with an empty list. Otherwise the reply
     * comes from the search callback, and a search error still sends the empty list.
     */
    private void handleNaviPoiList(String content, RequestExecutor executor) {
        ListResponse listResponse = new ListResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String endName = jsonObject.optString("终点名称");
            String endModel = jsonObject.optString("终点修饰");
            String endType = jsonObject.optString("终点类型");
            String endTarget = jsonObject.optString("终点目标");
            String startName = jsonObject.optString("起点名称");
            Log.d(TAG, "keywords: " + endName + "," + endModel + "," + endType + "," +endTarget);
            if (TextUtils.isEmpty(endName) && TextUtils.isEmpty(endModel) && TextUtils.isEmpty(endType) && TextUtils.isEmpty(endTarget)) {
                executor.response(listResponse);
            } else {
                // When both a name and a modifier are present, the modifier is prefixed to the
                // name and then cleared so it is not sent twice. For example, modifier "南" and
                // name "站" become the name "南站", and endModel becomes "".
                if (!TextUtils.isEmpty(endName)) {
                    if (!TextUtils.isEmpty(endModel)) {
                        endName = endModel + endName;
                        endModel = "";
                    }
                }
                // The modifier and type are passed as one joined argument. After the merge above,
                // that argument is just the type whenever a name was given.
                NaviApiService.get().searchPoi(new NaviApiService.IPoiCallBack() {
                    @Override
                    public void onResult(List<Poi> pois) {
                        Log.d(TAG, "onResult: " + pois.size());
                        for (Poi poi : pois) {
                            ListResponse.ListItem listItem = new ListResponse.ListItem();
                            listItem.setTitle(poi.getName());
                            listItem.setSubTitle(poi.getAddress());
                            listItem.putExtra("lat", String.valueOf(poi.getLat()));
                            listItem.putExtra("lng", String.valueOf(poi.getLon()));
                            listItem.putExtra("first_navi", String.valueOf(NaviHelper.getInstance().isFirstNavi()));
                            listResponse.addItem(listItem);
                        }
                        executor.response(listResponse);
                    }

                    @Override
                    public void onError(String message) {
                        executor.response(listResponse);
                    }
                }, NaviHelper.getInstance().getCity(), "", endModel + endType, endName, endTarget);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            executor.response(listResponse);
        }

    }

    /**
     * Handles a destination list request using the "poi*" slots and the same modifier-into-name
     * merge as handleNaviPoiList. On the first understanding turn of a dialog, it replies with an
     * empty list flagged "first"="true" and then opens navigation by keyword itself. On later
     * turns it returns search results instead.
     */
    private void handleNaviList(String content, RequestExecutor executor) {
        ListResponse listResponse = new ListResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String endName = jsonObject.optString("poi名称");
            String endModel = jsonObject.optString("poi修饰");
            String endType = jsonObject.optString("poi类型");
            String endTarget = jsonObject.optString("poi目标");
            Log.d(TAG, "keywords: " + endName + "," + endModel + "," + endType + "," +endTarget);
            if (!TextUtils.isEmpty(endName)) {
                if (!TextUtils.isEmpty(endModel)) {
                    endName = endModel + endName;
                    endModel = "";
                }
            }
            Log.d(TAG, "isFirstDialog: " + isFirstDialog);
            if (isFirstDialog) {
                listResponse.putExtra("first", "true");
                // The reply is sent before navigation is opened, so the caller receives its answer
                // regardless of what openWithKeywod does afterwards.
                executor.response(listResponse);
                NaviHelper.getInstance().openWithKeywod(endName, endModel, endType, endTarget);
            } else {
                // Unlike handleNaviPoiList, modifier and type are passed as separate arguments
                // here.
                NaviApiService.get().searchPoi(new NaviApiService.IPoiCallBack() {
                    @Override
                    public void onResult(List<Poi> pois) {
                        Log.d(TAG, "onResult: " + pois.size());
                        for (Poi poi : pois) {
                            ListResponse.ListItem listItem = new ListResponse.ListItem();
                            listItem.setTitle(poi.getName());
                            listItem.setSubTitle(poi.getAddress());
                            listItem.putExtra("lat", String.valueOf(poi.getLat()));
                            listItem.putExtra("lng", String.valueOf(poi.getLon()));
                            listItem.putExtra("first_navi", String.valueOf(NaviHelper.getInstance().isFirstNavi()));
                            listResponse.addItem(listItem);
                        }
                        executor.response(listResponse);
                    }

                    @Override
                    public void onError(String message) {
                        executor.response(listResponse);
                    }
                }, NaviHelper.getInstance().getCity(), endModel, endType, endName, endTarget);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            executor.response(listResponse);
        }
    }

    /**
     * Saves the given place as home when the type is "家", and as company for any other value,
     * including a missing type. Only when "from" is "navi" does it go on to navigate. A zero
     * navigation type opens direct navigation unless "widget" is "show", in which case it stops
     * after saving. A nonzero type loads a route plan with that type.
     */
    private void handleNaviCommonSet(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String title = jsonObject.optString("title");
            // optDouble returns NaN for a missing or non-numeric key, so an absent coordinate is
            // stored and used as NaN.
            double lat = jsonObject.optDouble("lat");
            double lng = jsonObject.optDouble("lng");
            boolean from_navi = TextUtils.equals("navi", jsonObject.optString("from"));
            boolean show_widget = TextUtils.equals("show", jsonObject.optString("widget"));
            if (jsonObject.optString("type").equals("家")) {
                setHome(title, lat, lng);
                if (from_navi) {
                    String method = jsonObject.optString("method");
                    int intNaviType = NaviHelper.getInstance().getIntNaviType(method);
                    if (show_widget && intNaviType == 0) {
                        return;
                    } else {
                        if (intNaviType == 0) {
                            NaviHelper.getInstance().openWithNaviInfo(lat, lng, "");
                        } else {
                            NaviHelper.getInstance().openWithLoadPlan(0, 0, "", lat, lng, "", intNaviType);
                        }
                    }
                }
            } else {
                setCompany(title, lat, lng);
                if (from_navi) {
                    String method = jsonObject.optString("method");
                    int intNaviType = NaviHelper.getInstance().getIntNaviType(method);
                    if (show_widget && intNaviType == 0) {
                        return;
                    } else {
                        if (intNaviType == 0) {
                            NaviHelper.getInstance().openWithNaviInfo(lat, lng, "");
                        } else {
                            NaviHelper.getInstance().openWithLoadPlan(0, 0, "", lat, lng, "", intNaviType);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * NaviHelper keeps both addresses in one JSON string, so saving home rewrites the whole
     * string. The existing company entry is copied across first, giving for example
     * {"company":{...},"home":{...}}. If no company is stored, only the "home" key is written.
     */
    private void setHome(String title, double lat, double lng) {
        NaviHelper.CommonAddr homeAddr = new NaviHelper.CommonAddr();
        homeAddr.setName(title);
        homeAddr.setLat(lat);
        homeAddr.setLon(lng);
        NaviHelper.CommonAddr companyAddr = NaviHelper.getInstance().getCompanyAddr();
        try {
            JSONObject object = new JSONObject();
            if (companyAddr != null) {
                object.put("company", companyAddr.toJSON());
            }
            object.put("home", homeAddr.toJSON());
            NaviHelper.getInstance().setCommon(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of setHome: keeps any stored home entry and replaces only "company".
     */
    private void setCompany(String title, double lat, double lng) {
        NaviHelper.CommonAddr companyAddr = new NaviHelper.CommonAddr();
        companyAddr.setName(title);
        companyAddr.setLat(lat);
        companyAddr.setLon(lng);
        NaviHelper.CommonAddr homeAddr = NaviHelper.getInstance().getHomeAddr();
        try {
            JSONObject object = new JSONObject();
            if (homeAddr != null) {
                object.put("home", homeAddr.toJSON());
            }
            object.put("company", companyAddr.toJSON());
            NaviHelper.getInstance().setCommon(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers whether the requested common address exists. If the first name slot is empty, the
     * second one ("终点名称二") is used. Home counts as existing whenever it is stored, but company
     * also needs a non-empty name. A hit adds "exist", "lat", "lng" and "name" extras.
     * "first_navi" is added only when the flag is true. The reply is always sent, even after a
     * JSON error.
     */
    private void handleNaviCommon(String content, RequestExecutor executor) {
        TextResponse textResponse = new TextResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String endName = jsonObject.optString("终点名称");
            if (TextUtils.isEmpty(endName)) {
                endName = jsonObject.optString("终点名称二");
            }
            if ("家".equals(endName)) {
                NaviHelper.CommonAddr commonAddr = NaviHelper.getInstance().getHomeAddr();
                if (commonAddr != null) {
                    textResponse.putExtra("exist", "true");
                    textResponse.putExtra("lat", String.valueOf(commonAddr.getLat()));
                    textResponse.putExtra("lng", String.valueOf(commonAddr.getLon()));
                    textResponse.putExtra("name", commonAddr.getName());
                }
            } else if ("公司".equals(endName)) {
                NaviHelper.CommonAddr commonAddr = NaviHelper.getInstance().getCompanyAddr();
                if (commonAddr != null && !TextUtils.isEmpty(commonAddr.getName())) {
                    textResponse.putExtra("exist", "true");
                    textResponse.putExtra("lat", String.valueOf(commonAddr.getLat()));
                    textResponse.putExtra("lng", String.valueOf(commonAddr.getLon()));
                    textResponse.putExtra("name", commonAddr.getName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (NaviHelper.getInstance().isFirstNavi()) {
            textResponse.putExtra("first_navi", String.valueOf(NaviHelper.getInstance().isFirstNavi()));
        }
        executor.response(textResponse);
    }

    /**
     * Opens navigation by keyword from a place-search command. When the poi modifier is literally
     * "家" or "公司", it is replaced by the stored home or company name; if that address is not
     * stored, the literal word is passed on. All eight slot values go to openWithKeywod, with
     * empty strings for any missing slots.
     */
    private void handlePoiSearch(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String destNaviType = jsonObject.optString("终点类型");
            String destNaviModel = jsonObject.optString("终点修饰");
            String destNaviTarget = jsonObject.optString("终点目标");
            String poiTarget = jsonObject.optString("poi目标");
            String poiModel = jsonObject.optString("poi修饰");
            if (TextUtils.equals(poiModel, "家")) {
                NaviHelper.CommonAddr homeAddr = NaviHelper.getInstance().getHomeAddr();
                if (homeAddr != null) {
                    poiModel = homeAddr.getName();
                }
            } else if (TextUtils.equals(poiModel, "公司")) {
                NaviHelper.CommonAddr companyAddr = NaviHelper.getInstance().getCompanyAddr();
                if (companyAddr != null) {
                    poiModel = companyAddr.getName();
                }
            }
            String poiType = jsonObject.optString("poi类型");
            String poiName = jsonObject.optString("终点名称");
            String roadName = jsonObject.optString("道路名");
            NaviHelper.getInstance().openWithKeywod(destNaviType, destNaviModel, destNaviTarget,
                    poiTarget, poiModel, poiType, poiName, roadName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates to the given coordinates. A "method" key in the payload wins even when its value
     * is empty; without the key, the stored navigation type is used. A zero type opens direct
     * navigation, and any other value loads a route plan with zero start coordinates.
     */
    private void handleNaviRoute(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String navitype;
            if (jsonObject.has("method")) {
                navitype = jsonObject.optString("method");
            } else {
                navitype = NaviHelper.getInstance().getNaviType();
            }
            // resetNaviType changes only NaviHelper's stored type. The local navitype passed to
            // getIntNaviType below keeps its empty value.
            if (TextUtils.isEmpty(navitype)) {
                NaviHelper.getInstance().resetNaviType("驾车");
            }
            double lat = jsonObject.optDouble("lat");
            double lng = jsonObject.optDouble("lng");
            int intNaviType = NaviHelper.getInstance().getIntNaviType(navitype);
            if (intNaviType == 0) {
                NaviHelper.getInstance().openWithNaviInfo(lat, lng, "");
            } else {
                NaviHelper.getInstance().openWithLoadPlan(0, 0, "", lat, lng, "", intNaviType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current address text under "info", or a response with no extras when the address
     * is empty or null.
     */
    private void handleLocation(RequestExecutor executor) {
        TextResponse textResponse = new TextResponse();
        if (!TextUtils.isEmpty(NaviHelper.getInstance().getAddress()))
            textResponse.putExtra("info", NaviHelper.getInstance().getAddress());
        executor.response(textResponse);
    }

    /**
     * Saves the current GPS position as home for type "家", or as company otherwise, named with
     * NaviHelper's description. The location array is read as [longitude, latitude]: index 1 goes
     * in as latitude and index 0 as longitude, so {121.4, 31.2} stores lat 31.2 and lng 121.4.
     * With no known location, the reply carries an "error" extra instead. The reply is sent even
     * after a JSON error.
     */
    private void handleNaviCurrent(String content, RequestExecutor executor) {
        TextResponse textResponse = new TextResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            double[] location = NaviHelper.getInstance().getLastKnownGPS();
            if (location == null) {
                textResponse.putExtra("error", "当前地址未知");
            } else {
                String desc = NaviHelper.getInstance().getDesc();
                if (jsonObject.optString("type").equals("家")) {
                    setHome(desc, location[1], location[0]);
                } else {
                    setCompany(desc, location[1], location[0]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executor.response(textResponse);
    }
}
