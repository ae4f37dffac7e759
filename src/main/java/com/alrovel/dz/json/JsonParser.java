/*
 * Reads each server response with org.json, either into beans that screens read or into the
 * AppState singleton that later requests read. Two kinds of code check run through it: some
 * methods read the code with getInt, and others compare its text with "0". A code sent as "0"
 * passes both, while 0.0 passes getInt but gives "0.0" as text and fails the text check. Methods
 * that write AppState write field by field, so a response that fails part-way leaves its earlier
 * values stored. The two station-list parsers also write into ExampleApplication before they look
 * at the code.
 */
package com.alrovel.dz.json;

import android.util.Log;

import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ApplyInfo;
import com.alrovel.dz.bean.ChargeDetail;
import com.alrovel.dz.bean.ChargeItem;
import com.alrovel.dz.bean.ChargeList;
import com.alrovel.dz.bean.ChargeOrder;
import com.alrovel.dz.bean.ChargeRecord;
import com.alrovel.dz.bean.ContactInfo;
import com.alrovel.dz.bean.DeviceInfo;
import com.alrovel.dz.bean.Option;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.bean.StationGroup;
import com.alrovel.dz.bean.StationItem;
import com.alrovel.dz.bean.StationNode;
import com.alrovel.dz.bean.SubscribeInfo;
import com.alrovel.dz.bean.TerminalApply;
import com.alrovel.dz.bean.TerminalDetail;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.bean.TerminalInfo;
import com.alrovel.dz.bean.TerminalSummary;
import com.alrovel.dz.third.jpush.ExampleApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers (plus a few instance methods) that read a server response string into beans or
 * into the AppState singleton. Each response carries a "code" field, and 0 means success. Most
 * methods swallow exceptions and return null, an empty result or a sentinel instead of throwing.
 */
public class JsonParser {

    /**
     * Returns null unless code is 0. The object is created before its required fields are read, so
     * a missing required field returns a partly filled ContactInfo, not null.
     */
    public static ContactInfo parseShareInfo(String str){
        ContactInfo contact = null;
        try {
            // A null str throws here and is caught, so null input returns null.
            JSONObject object = new JSONObject(str.toString());
            // getInt also accepts a numeric string, so a code of "0" passes as well.
            if(object.getInt("code") == 0){
                contact = new ContactInfo();
                contact.setSign(object.getString("sign"));
                contact.setUid(object.getString("uid"));
                // The remaining reads are required; the first missing one ends parsing and leaves
                // the fields after it unset.
                contact.setStatus(object.getInt("status"));
                contact.setContent(object.getString("content"));
                contact.setImage(object.getString("image"));
                contact.setTitle(object.getString("title"));
                // Only url is optional; when it is absent, optString gives an empty string.
                contact.setUrl(object.optString("url"));
            }
        } catch (Exception e) {
        }
        return contact;
    }


    /**
     * Returns null when code is not 0 or the input can't be parsed. The list exists before the
     * loop, so a bad entry stops parsing and returns the entries read so far.
     */
    public static ArrayList<TerminalSummary> parseMessages(String str){
        ArrayList<TerminalSummary> summaries = null;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            int code = jsonObject.getInt("code");
            if(code == 0){
                summaries = new ArrayList<>();
                // summaries already exists, so a missing "list" throws here and an empty list is
                // returned, not null.
                JSONArray array = jsonObject.getJSONArray("list");
                for(int i=0; i<array.length(); i++){
                    TerminalSummary summary = new TerminalSummary();
                    // A non-object element fails the cast, and the catch ends parsing.
                    JSONObject item = (JSONObject) array.opt(i);
                    // content, msgtype, status and time are required, and a missing one stops the
                    // loop at that entry.
                    summary.setContent(item.getString("content"));
                    summary.setMsgType(item.getInt("msgtype"));
                    summary.setStatus(item.getInt("status"));
                    summary.setTime(item.getString("time"));
                    // Only types 1 to 4 get a fixed title. Any other type keeps whatever title
                    // TerminalSummary starts with.
                    switch(summary.getType()){
                        case 1:
                            summary.setTitle("服务提醒");
                            break;
                        case 2:
                            summary.setTitle("新增充电站");
                            break;
                        case 3:
                            summary.setTitle("聚电动态");
                            break;
                        case 4:
                            summary.setTitle("系统通知");
                            break;
                    }
                    // Entries whose type is 3 are parsed but never added.
                    if(summary.getType() != 3){
                        summaries.add(summary);
                    }
                }
            }
        } catch (Exception e) {
        }
        return summaries;
    }


    /**
     * Never returns null. The map is empty when code is not 0, and it holds only the keys read
     * before the first missing field.
     */
    public static Map<String,String> parseMsgCounts(String str){
        Map<String,String>list = new HashMap<>();
        try {
            // Only JSONException is caught here, unlike most methods in this class.
            JSONObject jsonObject = new JSONObject(str);
            int code = jsonObject.getInt("code");
            if(code == 0){
                // getString also accepts numbers and returns their text, so a count of 5 is stored
                // as "5".
                list.put("movement",jsonObject.getString("movement"));
                list.put("newcharger",jsonObject.getString("newcharger"));
                list.put("serveremind",jsonObject.getString("serveremind"));
                list.put("systeminform",jsonObject.getString("systeminform"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when code is not 0. With code 0, a missing "activity" array throws at length(),
     * and the already created ChargeList comes back with no items set.
     */
    public static ChargeList parseActivities(String str){
        ChargeList
                list = null;
        try {
            JSONObject object = new JSONObject(str);
            if(object.getInt("code") == 0){
                // The items are handed to the list only after the loop, so any failure inside it
                // returns the ChargeList with no items at all.
                List<ChargeItem> chargeItems = new ArrayList<>();
                list = new ChargeList();
                JSONArray
                        jsonArray = object.optJSONArray("activity");
                for (int i = 0;i<jsonArray.length();i++){
                    // optJSONObject returns null for an entry that is not an object, and the next
                    // call on it then throws. The broad catch ends parsing.
                    JSONObject item = jsonArray.optJSONObject(i);
                    ChargeItem chargeItem = new ChargeItem();
                    // The keys land under other names: button as the item name, imgurl as the
                    // code, url as the description and access as the status. Each is "" or 0 when
                    // absent.
                    chargeItem.setItemName(item.optString("button"));
                    chargeItem.setItemCode(item.optString("imgurl"));
                    chargeItem.setItemDesc(item.optString("url"));
                    chargeItem.setItemStatus(item.optInt("access"));
                    chargeItems.add(chargeItem);
                }
                // The page values are set only after the items, so a failed item also leaves them
                // at their defaults.
                list.setChargeItems(chargeItems);
                // Both values default to 0 when absent.
                list.setPageNo(object.optInt("first",0));
                list.setPageSize(object.optInt("red",0));
            }else{
                list = null;
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Never returns null. The list is empty when code is not 0 or "list" is missing.
     */
    public static List<TerminalInfo> parseReserveSlots(String str){
        List<TerminalInfo>infos = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(str);
            int code = jo.getInt("code");
            if (code == 0){
                // optJSONArray gives null when "list" is missing, so the loop is skipped and the
                // list stays empty.
                JSONArray ja = jo.optJSONArray("list");
                if(ja != null){
                    for(int i=0;i<ja.length(); i++) {
                        // Only JSONException is caught, so a non-object entry throws
                        // ClassCastException out to the caller.
                        JSONObject jsonObject = (JSONObject) ja.get(i);
                        TerminalInfo terminalInfo = new TerminalInfo();
                        // getInt accepts numeric strings, so "3" is read as 3.
                        terminalInfo.hours = jsonObject.getInt("apartHour");
                        terminalInfo.minutes = jsonObject.getInt("apartMinute");
                        terminalInfo.id = jsonObject.getInt("id");
                        terminalInfo.chargerId = jsonObject.getInt("chargerId");
                        terminalInfo.time = jsonObject.getString("beginTime");
                        terminalInfo.pileNo = jsonObject.getString("chargerCode");
                        terminalInfo.stationName = jsonObject.getString("chargerName");
                        terminalInfo.price = jsonObject.getString("energy");
                        // An entry is added only after all its required fields were read. A
                        // failure keeps the earlier entries and drops the rest.
                        infos.add(terminalInfo);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Never returns null. Each node is built with the group passed in, and it is added only after
     * all its items were read.
     */
    public static StationGroup parseChargerGroups(String str){
        StationGroup group = new StationGroup();
        try {
            JSONObject jo = new JSONObject(str);
            int code = jo.getInt("code");
            if(code == 0){
                JSONArray ja = jo.optJSONArray("list");
                if(ja != null){
                    for(int i=0; i < ja.length(); i++){
                        // Every node refers to the same group, but it joins group.nodes only after
                        // all its fields and items were read.
                        StationNode stationNode = new StationNode(group);
                        JSONObject jsonObject = (JSONObject) ja.get(i);
                        stationNode.id = jsonObject.getInt("id");
                        stationNode.imageUrl = jsonObject.getString("imageUrl");
                        stationNode.name = jsonObject.getString("name");
                       // A node without "cmList" is kept with no items.
                       JSONArray arr = jsonObject.optJSONArray("cmList");
                        if(arr != null){
                            for(int j=0; j<arr.length(); j++){
                                // Only JSONException is caught, so a non-object entry in "cmList"
                                // throws ClassCastException to the caller.
                                JSONObject jo1 = (JSONObject)arr.get(j);
                                StationItem item = new StationItem();
                                item.name = jo1.getString("name");
                                item.style = jo1.getString("style");
                                item.id = jo1.getString("id");
                                // normType and status must be ints or numeric strings; any other
                                // value fails the whole node.
                                item.normType = jo1.getInt("normType");
                                item.status = jo1.getInt("status");
                                stationNode.items.add(item);
                            }
                        }
                        // If an item fails, this node is skipped, and the nodes added before it
                        // are kept.
                        group.nodes.add(stationNode);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return group;
    }





    /**
     * Returns null when code is not 0. With code 0 and no "preference" object, an empty
     * ChargeRecord is returned.
     */
    public static ChargeRecord parseCarPreference(String result){
        ChargeRecord
                record = null;
        try {
            JSONObject object = new JSONObject(result);
            if(object.getInt("code") == 0){
                record = new ChargeRecord();
                JSONObject
                        preference = object.optJSONObject("preference");
                if(preference!=null){
                    // Missing fields get fixed defaults: null for the two ids, 0 for id, "0" for
                    // the strings and -1 for audit.
                    record.setCarVin(preference.optString("carBrandId",
                            null));
                    record.setBatteryCapacity(preference.optString("carModelId",null));
                    record.setStatusCode(preference.optInt("id"));
                    record.setCarBrand(preference.optString("carBrandName","0"));
                    record.setCarModel(preference.optString("carBrandUrl","0"));
                    record.setChargePlug(preference.optString("carModelName","0"));
                    record.setChargerName(preference.optString("companyAddress","0"));
                    record.setChargerCode(preference.optString("homeAddress","0"));
                    record.setStartTime(preference.optString("frameNumber","0"));
                    record.setEndTime(preference.optString("engineNumber","0"));
                    record.setDuration(preference.optString("plateProvince","0"));
                    record.setEnergy(preference.optString("plateNumber","0"));
                    record.setCost(preference.optString("picture","0"));
                    record.setCount(preference.optInt("audit",-1));
                }
            }else{
                record = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return record;
    }



    /**
     * Null unless code is 0 and "url" is present.
     */
    public static String parseUrl(String result){
        String
                url = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int
                    code = jsonObject.getInt("code");
            if(code == 0){
                // A code-0 response without "url" throws here, and null is returned.
                url = jsonObject.getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Does not check "code": any JSON object yields a record, with empty strings for absent
     * fields.
     */
    public static SubscribeInfo parseShareConfig(String json){
        SubscribeInfo res = null;
        try {
            // Input that is not a JSON object throws here, so res stays null.
            JSONObject obj = new JSONObject(json);
            res = new SubscribeInfo();
            res.setButton(obj.optString("button", ""));
            res.setImgUrl(obj.optString("imgurl", ""));
            res.setShareContent(obj.optString("sharecontent", ""));
            res.setShareUrl(obj.optString("shareurl", ""));
            res.setShareImage(obj.optString("shareimage", ""));
            res.setShareTitle(obj.optString("sharetitle", ""));
            res.setUrl(obj.optString("url", ""));
            // The integer becomes text, so 12 gives "12" and a missing energy gives "0".
            res.setEnergy(obj.optInt("energy", 0)+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Never returns null. getString turns a numeric code 0 into "0", so a string or a number code
     * both match.
     */
    public static ArrayList<StationDetail> parseComments(String str){
        ArrayList<StationDetail> comments = new ArrayList<StationDetail>();
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            if("0".equals(jsonObject.getString("code"))){
                // A missing "comments" array throws here, and the empty list is returned.
                JSONArray array = jsonObject.getJSONArray("comments");
                StationDetail comment = null;
                for(int i=0; i<array.length();i++){
                    JSONObject detail = (JSONObject) array.opt(i);
                    comment = new StationDetail();
                    comment.setContent(detail.optString("content"));
                    comment.setCreateId(detail.optString("createId"));
                    comment.setCreateName(detail.optString("createName"));
                    comment.setCreateTime(detail.optString("createTime"));
                    comment.setCreateUrl(detail.optString("createUrl"));
                    // All comment fields are optional and become "" when absent; only "list" is
                    // required.
                    comment.setId(detail.optString("id"));
                    // Every comment must carry a "list" array. Without one, parsing stops, and the
                    // comments added before it are kept.
                    JSONArray inner = detail.getJSONArray("list");
                    ArrayList<StationDetail> replies = new ArrayList<StationDetail>();
                    for(int j =0; j<inner.length(); j++){
                        JSONObject dd = (JSONObject) inner.opt(j);
                        StationDetail reply = new StationDetail();
                        // The reply's commentId is logged on every pass.
                        Log.d("JsonAnalysis",dd.optInt("commentId")+"");
                        // A missing commentId becomes "0".
                        reply.setCommentId(dd.optInt("commentId")+"");
                        reply.setContent(dd.optString("content"));
                        reply.setCreateId(dd.optString("createId"));
                        reply.setCreateName(dd.optString("createName"));
                        reply.setCreateTime(dd.optString("createTime"));
                        reply.setCreateUrl(dd.optString("createUrl"));
                        reply.setId(dd.optString("id"));
                        reply.setReplyId(dd.optString("replyId"));
                        reply.setReplyName(dd.optString("replyName"));
                        replies.add(reply);
                    }
                    // The replies are attached only after every one of them was read.
                    comment.setChildren(replies);
                    comments.add(comment);
                }
            }
        } catch (Exception e) {
            // The catch only logs, so the comments added before the failure are returned.
            Log.d("JsonAnalysis",e.toString());
        }
        return comments;
    }



    /**
     * Never returns null. It is empty when code is not "0" or "lists" is missing, because a null
     * array throws at length() and is caught.
     */
    public static ArrayList<TerminalEntity> parseStationList(String str){
        ArrayList<TerminalEntity>
                stations = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code = jsonObject.optString("code");
            String nowDate = jsonObject.optString("nowdate");
            // Stored before the code check, so it is written even for a failed response. A missing
            // nowdate stores an empty string.
            ExampleApplication.getInstance().setRegistrationId(nowDate);
            if("0".equals(code)){
                JSONArray array = jsonObject.optJSONArray("lists");
                TerminalEntity station = null;
                String id = null;
                String device = null;
                // Both values come from the top-level "myele" object and are copied into every
                // station. Without it, both stay null.
                if(!jsonObject.isNull("myele")){
                    JSONObject obj = jsonObject.optJSONObject("myele");
                    if(obj != null){
                        // optString gives "" for an absent key, so these ids are "" rather than
                        // null when myele exists without them.
                        id = obj.optString("stataionId");
                        device = obj.optString("chargerId");
                    }
                }
                for(int i=0; i<array.length(); i++){
                    station = new TerminalEntity();
                    // A non-object entry fails the cast, and the broad catch returns the stations
                    // read so far.
                    JSONObject obj = (JSONObject) array.opt(i);
                    // url, number and favorite are required at the entry's top level.
                    station.setUrl(obj.getString("url"));
                    station.setTotalCount(obj.getInt("number"));
                    station.setFavorite(obj.getInt("favorite"));
                    // The remaining station fields come from the nested "ch" object. A missing
                    // required field ends parsing and keeps the earlier stations.
                    obj = obj.getJSONObject("ch");
                    station.setCityName(obj.getString("address"));
                    station.setArea(obj.getString("area"));
                    station.setDistance(obj.getString("distance"));
                    station.setEleOutput(obj.getString("eleOutput"));
                    station.setElectricityType(obj.getString("electricityType"));
                    station.setGrade(obj.getString("grade"));
                    station.setId(obj.getString("id"));
                    station.setIntellect(obj.getString("intellect"));
                    station.setLatitude(obj.getDouble("latitude"));
                    station.setLongitude(obj.getDouble("longitude"));
                    station.setName(obj.getString("name"));
                    station.setOnwer(obj.getString("onwer"));
                    station.setPower(obj.getString("power"));
                    station.setFree(obj.getInt("free"));
                    station.setFreeNumber(obj.getInt("freeNumber"));
                    station.setSerialNo(obj.getString("parking"));
                    station.setStationId(obj.getString("stationId"));
                    station.setCycleCount(obj.getInt("cycleCount"));
                    // A missing audit becomes -1, and a missing reserve becomes 0.
                    station.setAudit(obj.optInt("audit", -1));
                    station.setUseState(obj.getInt("useState"));
                    station.setReserve(obj.optInt("reserve"));
                    // Each station gets the same two myele values.
                    station.setDeviceCode(id);
                    station.setDeviceName(device);
                    station.setOwnerName(obj.optString("phone"));
                    stations.add(station);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stations;
    }

    /**
     * Unlike parseStationList, a missing code or nowdate throws before anything is stored.
     * cycleCount is optional here, and "status" is required and becomes the sort index.
     */
    public static ArrayList<TerminalEntity> parseStationListWithMode(String str){
        ArrayList<TerminalEntity>
                stations = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code = jsonObject.getString("code");
            String nowDate = jsonObject.getString("nowdate");
            // A missing mode is read as 0, and the stored notification number is overwritten only
            // when it differs.
            int mode = jsonObject.optInt("mode");
            ExampleApplication.getInstance().setRegistrationId(nowDate);
            // The stored notification number is compared with mode, so a repeat of the same mode
            // writes nothing.
            int node = ExampleApplication.getInstance().getNotificationNumber();
            if(node != mode)
                ExampleApplication.getInstance().setNotificationNumber(mode);
            // The isNull check lets code 0 with a null or absent "lists" return an empty list
            // without throwing.
            if("0".equals(code) && !jsonObject.isNull("lists")){
                JSONArray array = jsonObject.getJSONArray("lists");
                TerminalEntity station = null;
                String id = null;
                String device = null;
                if(!jsonObject.isNull("myele")){
                    // getJSONObject throws when "myele" is not an object, and that yields an empty
                    // list.
                    JSONObject obj = jsonObject.getJSONObject("myele");
                    if(obj != null){
                        // Unlike parseStationList, these keys are required; a missing one throws
                        // and returns an empty list.
                        id = obj.getString("stataionId");
                        device = obj.getString("chargerId");
                    }
                }
                for(int i=0; i<array.length(); i++){
                    station = new TerminalEntity();
                    JSONObject obj = (JSONObject) array.opt(i);
                    station.setUrl(obj.getString("url"));
                    station.setTotalCount(obj.getInt("number"));
                    station.setFavorite(obj.getInt("favorite"));
                    obj = obj.getJSONObject("ch");
                    station.setCityName(obj.getString("address"));
                    station.setArea(obj.getString("area"));
                    station.setDistance(obj.getString("distance"));
                    station.setEleOutput(obj.getString("eleOutput"));
                    station.setElectricityType(obj.getString("electricityType"));
                    station.setGrade(obj.getString("grade"));
                    station.setId(obj.getString("id"));
                    station.setIntellect(obj.getString("intellect"));
                    station.setLatitude(obj.getDouble("latitude"));
                    station.setLongitude(obj.getDouble("longitude"));
                    station.setName(obj.getString("name"));
                    station.setOnwer(obj.getString("onwer"));
                    station.setPower(obj.getString("power"));
                    station.setFree(obj.getInt("free"));
                    station.setFreeNumber(obj.getInt("freeNumber"));
                    station.setSerialNo(obj.getString("parking"));
                    station.setStationId(obj.getString("stationId"));
                    station.setCycleCount(obj.optInt("cycleCount"));
                    station.setAudit(obj.optInt("audit", -1));
                    station.setUseState(obj.getInt("useState"));
                    station.setReserve(obj.optInt("reserve"));
                    station.setDeviceCode(id);
                    station.setDeviceName(device);
                    station.setOwnerName(obj.optString("phone"));
                    // A missing "status" ends parsing and drops this station along with all later
                    // ones.
                    station.setSortIndex(obj.getInt("status"));
                    stations.add(station);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stations;
    }

    /**
     * True only for code "0" or 0. Any parse failure, a missing code or null input gives false.
     */
    public static boolean isSuccess(String res){
        try {
            JSONObject jsonObject = new JSONObject(res.toString());
            // getString turns a numeric 0 into "0", but 0.0 becomes "0.0" and fails.
            String code = jsonObject.getString("code");
            if("0".equals(code)){
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


  /**
   * Returns null on any failure, including a missing "message", even when code is present.
   * Otherwise the Option's id is the code, its name is the message and its data is a TerminalInfo.
   */
  public static Option parseResult(String str){
        Option
                option = null;
        try {
            JSONObject object = new JSONObject(str.toString());
            int code = object.getInt("code");
            String msg = object.getString("message");
            option = new Option();
            // The Option's id holds the code and its name holds the message; the data is added
            // last.
            option.setId(code);
            option.setName(msg);
            TerminalInfo
                    info = new TerminalInfo();
            info.setCode(code);
            // For code 0, timeStr, energy, mileage and amount are required. For 14 only the code
            // is kept, for 15 phone is required, and any other code also keeps only the code.
            if(0 == code){
                info.setTimeStr(object.getString("timeStr"));
                info.setEnergy(object.getString("energy"));
                info.setMileage(object.getString("mileage"));
                info.setAmount(object.getString("amount"));
                info.setUrl(object.optString("url"));
                info.setImgUrl(object.optString("imgurl"));
                info.setContent(object.optString("content"));
                info.setTitle(object.optString("title"));
            }else if(14 == code){

            }else if(15 == code){
                info.setPhone(object.getString("phone"));
                info.setUrl(object.optString("url"));
                info.setImgUrl(object.optString("imgurl"));
                info.setContent(object.optString("content"));
                info.setTitle(object.optString("title"));
            }
            // The data is set after the code branch, so a missing required field in the 0 or 15
            // branch drops the whole Option, not only its info.
            option.setData(info);
        } catch (Exception e) {
            e.printStackTrace();
            option = null;
        }
        return option;
    }

 /**
  * Returns -1 for a non-zero code or unreadable input, so it can't be told apart from a server
  * status of -1.
  */
 public static int parseStatus(String str){
        int status = -1;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            int code = jsonObject.getInt("code");
            if(code == 0){
                // A missing status on a code-0 reply leaves -1.
                status = jsonObject.getInt("status");
            }
        } catch (Exception e) {
        }
        return status;
    }

  /**
   * Logs the raw response before parsing.
   */
  public static void updateChargeStatus(String res){
        try {
            Log.d("JsonAnalysis",res);
            JSONObject jsonObject = new JSONObject(res.toString());
            // A numeric 0 also becomes "0" through getString.
            String code = jsonObject.getString("code");
            if("0".equals(code)){
                // status is required; when it is absent, nothing in AppState changes.
                int status = jsonObject.getInt("status");
                // Status 0 only clears the started flag and leaves the other stored values
                // unchanged.
                if(status == 0){
                    AppState.getInstance().setStarted(false);
                }else{
                    // The flag is set before id and chcode are read, so if either is missing,
                    // started stays true and the old values remain.
                    AppState.getInstance().setStarted(true);
                    AppState.getInstance().setStatus(jsonObject.getInt("id"));
                    AppState.getInstance().setLastError(jsonObject.getString("chcode"));
                }
            }
        } catch (Exception e) {

        }
    }

   /**
    * On success the list holds exactly four values in this order: Integer useTime, Double ygzdd,
    * Double energy and String chstatus. Callers read them by position. It is null for a non-zero
    * code or any failure.
    */
   public static List<Object> parseUseInfo(String str){
        List<Object> info = null;
        try {
            JSONObject object = new JSONObject(str.toString());
            String code = object.getString("code");
            if("0".equals(code)){
                info = new ArrayList<Object>();
                // useTime alone is optional and defaults to 0.
                int useTime = object.optInt("useTime");
                // ygzdd, energy and chstatus are required, and a missing one resets info to null.
                double ygzdd = object.getDouble("ygzdd");
                double energy = object.getDouble("energy");
                String chStatus = object.getString("chstatus");
                info.add(useTime);
                info.add(ygzdd);
                info.add(energy);
                info.add(chStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    /**
     * Returns true once a code "0" response has its login values stored. Unreadable input, a
     * missing code or client, or any other code returns false.
     */
    public static boolean parseLogin(String result) {
        boolean isLogin = false;
        try {
            JSONObject object = new JSONObject(result.toString());
            String code = object.getString("code");
            if ("0".equals(code)) {
                // getString gives the text of a nested object as well as of a string, so "client"
                // can be either one.
                String client = object.getString("client");
                JSONObject clientObject = new JSONObject(client.toString());
                // Keys land in AppState under other names, for example energy as the station id
                // and mobilephone as the order number. Absent keys give "" rather than null.
                AppState.getInstance().setStationId(clientObject.optString("energy"));
                AppState.getInstance().setStationName(clientObject.optString("integral"));
                AppState.getInstance().setAddressValue(clientObject.optString("money"));
                AppState.getInstance().setUserId(clientObject.optString("nickname"));
                AppState.getInstance().setOrderNo(clientObject.optString("mobilephone"));
                AppState.getInstance().setAccountToken(clientObject.optString("token"));
                // Login is marked before carModel and status are read. A missing status still
                // leaves the login values stored.
                AppState.getInstance().setLoggedIn(true);
                isLogin = true;
                JSONObject carModel = object.optJSONObject("carModel");
                if(carModel != null){
                    AppState.getInstance().setCarNo(carModel.optString("carBrandId"));
                    AppState.getInstance().setVin(carModel.optString("carBrandName"));
                    AppState.getInstance().setToken(carModel.optString("name"));
                }else{
                    // Without carModel the three car values are cleared, so an earlier login's car
                    // does not remain.
                    AppState.getInstance().setCarNo(null);
                    AppState.getInstance().setVin(null);
                    AppState.getInstance().setToken(null);
                }
                // isLogin is already true here, so a missing status still returns true.
                AppState.getInstance().setChargeSeconds(object.getInt("status"));
            } else {
                isLogin = false;
            }
        } catch (Exception e) {

        }
        return isLogin;
    }

    /**
     * Returns true only when code is "0" and every required client field is present.
     */
    public static boolean parseUserInfo(String result){
        boolean isOk = false;
        try {
            JSONObject object = new JSONObject(result.toString());
            String code = object.getString("code");
            // Written before the code check, so even a failed response stores audit and status,
            // each -1 when absent.
            AppState.getInstance().setChargeProgress(object.optInt("audit", -1));
            AppState.getInstance().setChargeSeconds(object.optInt("status", -1));
            if("0".equals(code)){
                // A missing client throws and returns false, with audit and status already stored.
                String client = object.getString("client");
                JSONObject clientObject = new JSONObject(client.toString());
                // Both values default to 0 when absent.
                AppState.getInstance().setChargeTimeUsed(clientObject.optInt("activityRead",0));
                AppState.getInstance().setChargeTimeLeft(clientObject.optInt("activityFirst",0));

                JSONObject carModel = object.optJSONObject("carModel");
                if(carModel != null){
                    AppState.getInstance().setCarNo(carModel.optString("carBrandId"));
                    AppState.getInstance().setVin(carModel.optString("carBrandName"));
                    AppState.getInstance().setToken(carModel.optString("name"));
                }else{
                    // With no carModel the car values are cleared to null, as in parseLogin.
                    AppState.getInstance().setCarNo(null);
                    AppState.getInstance().setVin(null);
                    AppState.getInstance().setToken(null);
                }

                // optDouble gives a double and NaN when absent, so 12 is stored as "12.0" and a
                // missing energy as "NaN".
                AppState.getInstance().setStationId(clientObject.optDouble("energy")+"");
                // A missing field from here on throws, keeps the values already written and
                // returns false.
                AppState.getInstance().setCity(clientObject.getString("age"));
                AppState.getInstance().setNickname(clientObject.getString("birthday"));
                AppState.getInstance().setAvatar(clientObject.getString("description"));
                AppState.getInstance().setPassword(clientObject.getString("createTime"));
                AppState.getInstance().setAddressValue(clientObject.getString("email"));
                AppState.getInstance().setOrderNo(clientObject.getString("mobilephone"));
                AppState.getInstance().setTradeNo(clientObject.getString("name"));
                AppState.getInstance().setUserId(clientObject.getString("nickname"));
                AppState.getInstance().setPayType(clientObject.getString("sex"));
                AppState.getInstance().setPayAmount(clientObject.getString("uId"));
                AppState.getInstance().setPhone(clientObject.getString("url"));
                // Set only after the last required field, so true means every client field was
                // stored.
                isOk = true;
            }
        } catch (Exception e) {

        }
        return isOk;
    }

    /**
     * Returns the server code, or -1 when it can't be read. A code of 0 without client.token
     * returns 0 and stores no token.
     */
    public static int parseToken(String result){
        int
                code = -1;
        try {
            JSONObject object = new JSONObject(result.toString());
            // The code is kept even when the client read fails afterwards, so that case returns 0.
            code = object.getInt("code");
            if(code == 0){
                // Reassigns object to the nested client, which must be present for code 0.
                object = object.getJSONObject("client");
                AppState.getInstance().setAccountToken(object.getString("token").toString());
            }
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * Audit defaults to -1 and energy to an empty string. Both are written only for code "0".
     */
    public static boolean parseAuditAndEnergy(String str){
        boolean isOk = false;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code = jsonObject.getString("code");
            if("0".equals(code)){
                // A missing audit stores -1 and a missing energy stores "", and the method still
                // returns true.
                AppState.getInstance().setChargeProgress(jsonObject.optInt("audit", -1));
                // Stored as text in the same slot that parseLogin fills, and parseUserInfo too
                // with its own "12.0" form.
                AppState.getInstance().setStationId(jsonObject.optString("energy"));
                isOk = true;
            }
        } catch (Exception e) {
        }
        return isOk;
    }


/**
 * Returns null unless code is "0". "cf" and its nested "cm", "images" and "carbrands" are
 * required.
 */
public static TerminalDetail parseStationInfo(String str){
        TerminalDetail station = null;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code = jsonObject.getString("code");
            if("0".equals(code)){
                station = new TerminalDetail();
                // sign is required and is read before the code moves into "cf".
                station.setSign(jsonObject.getString("sign"));
                // From here on jsonObject is "cf", so images and carbrands are read from cf, not
                // from the top level.
                jsonObject = jsonObject.getJSONObject("cf");
                station.setAddress(jsonObject.optString("address"));
                station.setCycleCount(jsonObject.optInt("cycleCount"));
                station.setDistance(jsonObject.optString("distance"));
                station.setFavorite(jsonObject.optString("favorite"));
                station.setFree(jsonObject.optInt("free"));
                station.setFreeNumber(jsonObject.optInt("freeNumber"));
                station.setId(jsonObject.optString("id"));
                station.setLatitude(jsonObject.optString("latitude"));
                station.setLongitude(jsonObject.optString("longitude"));
                station.setName(jsonObject.optString("name"));
                station.setNumber(jsonObject.optInt("number"));
                station.setOwner(jsonObject.optString("onwer"));
                station.setOpen(jsonObject.optString("open"));
                station.setParking(jsonObject.optString("parking"));
                station.setStationId(jsonObject.optInt("stationId"));
                // The int setter and then the String setter both write useState. The text read
                // wins, so a missing key ends as "", not "0".
                station.setUseState(jsonObject.optInt("useState"));
                station.setReserve(jsonObject.optString("reserve"));
                station.setUseState(jsonObject.optString("useState"));
                station.setPhone(jsonObject.optString("phone"));
                // "cm" is required; without it station is returned with only the cf fields set.
                JSONObject cm = jsonObject.getJSONObject("cm");
                station.setEleOutput(cm.optString("eleOutput"));
                station.setEleType(cm.optString("eleType"));
                station.setIntellect(cm.optString("intellect"));
                station.setPower(cm.optString("power"));
                station.setNormType(cm.optString("normType"));

                JSONArray
                        array = jsonObject.getJSONArray("images");
                // Only JSONException is caught, so a non-object image or brand entry throws out to
                // the caller.
                for(int i =0 ; i<array.length(); i++){
                    JSONObject item = (JSONObject) array.opt(i);
                    // A missing url adds "", so the list can hold empty entries.
                    station.getImages().add(item.optString("url"));
                }

                array = jsonObject.getJSONArray("carbrands");
                for(int i =0 ; i<array.length(); i++){
                    JSONObject item = (JSONObject) array.opt(i);
                    station.getCarBrandImages().add(item.optString("imageUrl"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return station;
    }


    /**
     * Returns null unless code is "0". Any failure after that returns the partly filled station.
     */
    public static TerminalDetail parseStationDetail(String str){
        TerminalDetail station = null;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code = jsonObject.getString("code");
            if("0".equals(code)){
                station = new TerminalDetail();
                // status and sign are required; if either is missing, the returned station has
                // almost nothing set.
                int status = jsonObject.getInt("status");
                station.setStatus(status);
                station.setSign(jsonObject.getString("sign"));
                JSONObject cf = jsonObject.getJSONObject("cf");
                JSONObject obj = cf.getJSONObject("ch");
                station.setAddress(obj.getString("address"));
                // grade must be numeric, since getDouble throws on other text.
                station.setGrade(obj.getDouble("grade"));
                station.setId(obj.getString("id"));
                station.setLatitude(obj.getString("latitude"));
                station.setLongitude(obj.getString("longitude"));
                station.setName(obj.getString("name"));
                station.setOwner(obj.getString("onwer"));
                station.setReserve(obj.getString("reserve"));
                station.setUseState(obj.getString("useState"));
                station.setDistance(obj.getString("distance"));
                station.setCycleCount(obj.getInt("cycleCount"));
                obj = cf.getJSONObject("cm");
                station.setEleOutput(obj.getString("eleOutput"));
                station.setEleType(obj.getString("eleType"));
                station.setIntellect(obj.getString("intellect"));
                station.setNormType(obj.getString("normType"));
                station.setPower(obj.getString("power"));
                station.setCommentCount(cf.getString("commentNum"));
                station.setLikeState(cf.getString("praise"));
                station.setLikeCount(cf.getString("praiseNum"));
                station.setFavorite(cf.getString("favorite"));
                station.setDislikeCount(cf.getString("favoriteNum"));
                station.setFree(cf.getInt("free"));
                JSONArray array = cf.getJSONArray("images");
                for(int i=0; i<array.length(); i++){
                    obj = (JSONObject) array.opt(i);
                    // bigUrl is added before url is read, so a missing url leaves images one entry
                    // longer than thumbs.
                    station.getImages().add(obj.getString("bigUrl"));
                    station.getThumbs().add(obj.getString("url"));
                }
                // A top-level "reserve" object replaces the reserve value read from "ch". When it
                // is missing, getJSONObject throws, the catch ends parsing, and the "ch" value
                // stays.
                JSONObject reserve = jsonObject.getJSONObject("reserve");
                if(reserve != null){
                    if(reserve.getString("id") != null)
                        station.setReserve(reserve.getString("id"));
                }
            }
        } catch (Exception e) {
        }
        return station;
    }


    /**
     * Returns null unless code is "0". "charger" and "reserve" are required objects, and a failure
     * returns the fields set so far.
     */
    public static TerminalApply parseChargerDetail(String result){
        TerminalApply
                reserve = null;
        try {
            JSONObject object = new JSONObject(result.toString());
            if("0".equals(object.getString("code"))){
                reserve = new TerminalApply();
                // The top-level amount and ene are optional and become "" when absent.
                reserve.setAmount(object.optString("amount"));
                reserve.setEnergy(object.optString("ene"));
                JSONObject
                        charger = object.getJSONObject("charger");
                // Every charger field is optional once the charger object exists.
                reserve.setCode(charger.optString("code"));
                reserve.setEleType(charger.optString("eleType"));
                reserve.setId(charger.optString("id"));
                reserve.setName(charger.optString("name"));
                reserve.setNormType(charger.optString("normType"));
                reserve.setPower(charger.optString("power"));
                reserve.setUseState(charger.optInt("useState"));
                reserve.setEleOutput(charger.optString("eleOutput"));
                // drop the outer brackets, then each entry's first and last character and any backslashes
                String urls = charger.optString("carUrls").toString();
                // The split is on every comma, so a comma inside a URL would break it into two
                // entries.
                String [] imgs = urls.length() > 2 ? urls.substring(1, urls.length()-1).split(",") : new String[0];
                // Cleared first, so repeated parses do not pile up photos on the same object.
                reserve.getPhotos().clear();
                // For example ["a\/b.jpg","c.jpg"] loses its brackets, splits into "a\/b.jpg" and
                // "c.jpg", then loses each entry's quotes and backslash, giving a/b.jpg and c.jpg.
                // An absent carUrls gives "", and "[]" gives no entries.
                for(int i=0; i<imgs.length; i++){
                    String img = imgs[i];
                    // An entry shorter than two characters makes substring throw, and the catch
                    // returns the photos added so far.
                    img = img.substring(1, img.length()-1);
                    String temp = "";
                    for(int j=0; j<img.length(); j++){
                        char c = img.charAt(j);
                        if(c == '\\'){

                        }else{
                            temp += c;
                        }
                    }
                    reserve.getPhotos().add(temp);
                }
                // optDouble gives NaN when useTime is absent.
                reserve.setUseTime(object.optDouble("useTime"));
                // "reserve" is read last and is required; without it, begin and end stay unset
                // while everything else is already filled.
                JSONObject res = object.getJSONObject("reserve");
                reserve.setBeginTime(res.optString("beginTime"));
                reserve.setEndTime(res.optString("endTime"));
            }
        } catch (Exception e) {
        }
        return reserve;
    }



     /**
      * Returns 3 when code can't be read, so an unreadable input is indistinguishable from a
      * server code of 3.
      */
     public static int parseCode(String str){
        int code = 3;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            // getInt also accepts a numeric string, so "2" gives 2.
            code = jsonObject.getInt("code");
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * Null when the input can't be parsed or has no "message".
     */
    public static String parseMessage(String str){
        String msg = null;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            // getString also gives a numeric message as text.
            msg = jsonObject.getString("message");
        } catch (Exception e) {
        }
        return msg;
    }

    /**
     * Returns null unless code is "0". A missing field after that returns a partly filled
     * DeviceInfo.
     */
    public static DeviceInfo parseCardInfo(String str){
        DeviceInfo vipInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code  = jsonObject.getString("code");
            if("0".equals(code)){
                vipInfo = new DeviceInfo();
                // Reading "v" as text and parsing it again accepts a nested object or a JSON
                // string.
                jsonObject = new JSONObject(jsonObject.getString("v"));
                // Each key is required and lands under another name: name as the phone, introduce
                // as the city name, url as the address, time as the district name and number as
                // the name.
                vipInfo.setPhone(jsonObject.getString("name"));
                vipInfo.setCityName(jsonObject.getString("introduce"));
                vipInfo.setAddress(jsonObject.getString("url"));
                vipInfo.setDistrictName(jsonObject.getString("time"));
                vipInfo.setName(jsonObject.getString("number"));
            }
        } catch (Exception e) {
        }
        return vipInfo;
    }

    /**
     * Returns null unless code is "0". Entries read before a failing one are kept.
     */
    public static ArrayList<ApplyInfo> parseRecords(String str){
        ArrayList<ApplyInfo> records = null;
        try {
            JSONObject jsonObject = new JSONObject(str.toString());
            String code = jsonObject.getString("code");
            if("0".equals(code)){
                records = new ArrayList<ApplyInfo>();
                // "lists" is read as text and parsed again, so it can be an array or a string
                // holding one.
                JSONArray array = new JSONArray(jsonObject.getString("lists"));
                for(int i =0; i<array.length(); i++){
                    ApplyInfo info = new ApplyInfo();
                    // A non-object entry fails the cast, and the records read so far are returned.
                    JSONObject obj = (JSONObject) array.opt(i);
                    info.setName(obj.optString("name"));
                    info.setDetails(obj.optString("details"));
                    info.setUrl(obj.optString("url"));
                    // A missing "order" gives an empty string, which fails to parse and ends the
                    // loop.
                    JSONObject order = new JSONObject(obj.optString("order"));
                    info.setCreateTime(order.optString("createTime"));
                    info.setOrderId(order.optString("id"));
                    info.setMoney(order.optString("money"));
                    // The order status defaults to 0 when absent.
                    info.setStatus(order.optInt("status"));
                    records.add(info);
                }
            }
        } catch (Exception e) {
        }
        return records;
    }


     /**
      * Returns the server code unchanged. It is -1 for null or unreadable input.
      */
     public static int parseAuditCode(String str){
        int code = -1;
        if(str!=null){
            try {
                JSONObject jo = new JSONObject(str.toString());
                // getInt turns "2" into 2, and that value is returned as read.
                code = jo.getInt("code");
                if(code != 0){
                    if(code == 1){
                        code = 1;
                    }
                }
            } catch (Exception e) {
            }
        }
        return code;
    }


      /**
       * On success, the order is [qqStatus, wbStatus, wxStatus]. The array exists before it is
       * filled, so a missing field leaves that slot and the later ones at 0.
       */
      public static int [] parseThirdPartyStatus(String json){
        int [] res = null;
        try {
            JSONObject obj = new JSONObject(json.toString());
            String code = obj.getString("code");
            if("0".equals(code)){
                res = new int [3];
                // getInt accepts numeric strings, so "1" is stored as 1.
                res[0] = obj.getInt("qqStatus");
                res[1] = obj.getInt("wbStatus");
                res[2] = obj.getInt("wxStatus");
            }
        } catch (Exception e) {
        }
        return res;
    }

        /**
         * Code 0 returns the server status, code 1 returns 1, and any other code or failure
         * returns -1.
         */
        public static int parseStatusCode(String str){
        int status = -1;
        if(str !=null){
            try {
                JSONObject jo = new JSONObject(str.toString());
                int code = jo.getInt("code");
                if(code == 0){
                    // A code-0 reply without status leaves -1.
                    status = jo.getInt("status");
                }
                else if(code == 1){
                    status = 1;
                }
            } catch (Exception e) {
            }
        }
        return status;
    }

    /**
     * Returns null when code is not 0. Unlike parseMessages, every entry is kept whatever its
     * type.
     */
    public static ArrayList<TerminalSummary> parseMessageList(String json){
        ArrayList<TerminalSummary>
                results = null;
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int code = jsonObject.getInt("code");
            if(code == 0){
                results = new ArrayList<>();
                // results already exists, so a missing "list" throws and an empty list is
                // returned.
                JSONArray array = jsonObject.getJSONArray("list");
                TerminalSummary summary = null;
                for(int i=0; i<array.length(); i++){
                    summary = new TerminalSummary();
                    JSONObject item = (JSONObject) array.opt(i);
                    summary.setContent(item.optString("content"));
                    summary.setMsgType(item.optInt("msgtype"));
                    summary.setStatus(item.optInt("status"));
                    summary.setTime(item.optString("time"));
                    // Unlike parseMessages, id and title are read from the entry itself, and every
                    // base field is optional.
                    summary.setId(item.optString("id"));
                    summary.setTitle(item.optString("title"));
                    int jsonType = item.optInt("jsonType");
                    summary.setJsonType(jsonType);
                    JSONObject obj = null;
                    // "contentJson" is parsed only for types 1 and 2. If it is absent there,
                    // parsing fails, and the entries added so far are returned.
                    switch(summary.getType()){
                        case 1:
                            obj = new JSONObject(item.optString("contentJson").toString());
                            switch(jsonType){
                                case 1:
                                    // A missing amount becomes 0, and a missing energy becomes
                                    // NaN. A jsonType not listed leaves only the base fields.
                                    summary.setAmount(obj.optLong("amount"));
                                    summary.setEnergy(obj.optDouble("energy"));
                                    summary.setChName(obj.optString("chName"));
                                    summary.setChId(obj.optString("chid"));
                                    summary.setEnd(obj.optString("end"));
                                    summary.setUseTime(obj.optString("useTime"));
                                    summary.setBegin(obj.optString("begin"));
                                    break;
                                case 2:
                                    summary.setChName(obj.optString("chName"));
                                    summary.setChId(obj.optString("chid"));
                                    summary.setReserveId(obj.optString("reserveid"));
                                    summary.setUseTime(obj.optString("useTime"));
                                    summary.setEnd(obj.optString("end"));
                                    summary.setBegin(obj.optString("begin"));
                                    break;
                                case 3:
                                    summary.setEnergy(obj.optDouble("energy"));
                                    summary.setChName(obj.optString("chName"));
                                    summary.setChId(obj.optString("chid"));
                                    summary.setReserveId(obj.optString("reserveid"));
                                    summary.setUseTime(obj.optString("useTime"));
                                    summary.setEnd(obj.optString("end"));
                                    summary.setBegin(obj.optString("begin"));
                                    break;
                                case 4:
                                    summary.setChName(obj.optString("chName"));
                                    summary.setChId(obj.optString("chid"));
                                    break;
                                case 5:
                                    summary.setChName(obj.optString("chName"));
                                    // For jsonType 5, chId holds the money text and not a charger
                                    // id.
                                    summary.setChId(obj.optString("money"));
                                    break;
                                case 7:
                                    // jsonType 7 sets only chId, from "id".
                                    summary.setChId(obj.optString("id"));
                                    break;
                            }
                            break;
                        case 2:
                            obj = new JSONObject(item.optString("contentJson").toString());
                            switch(jsonType){
                                case 1:
                                    summary.setChName(obj.optString("chName"));
                                    summary.setChId(obj.optString("id"));
                                    summary.setSite(obj.optString("site"));
                                    break;
                                case 2:
                                    summary.setChName(obj.optString("name"));
                                    summary.setSite(obj.optString("site"));
                                    summary.setNumber(obj.optString("number"));
                                    break;
                            }
                            break;
                    }
                    // An entry is added only once its contentJson, if any, was read.
                    results.add(summary);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Every field is optional, so any code-0 response yields an order. The duration defaults to 0.
     */
    public static ChargeOrder parseChargeSession(String str){
        ChargeOrder
                order = null;
        try {
            JSONObject
                    jo = new JSONObject(str.toString());
            int code = jo.getInt("code");
            if(code == 0){
                order = new ChargeOrder();
                // Keys land under other names: duration as the start time, elebegin as the charge
                // id, latitude as the plate and longitude as the phone.
                order.setStartTime(jo.optLong("duration"));
                order.setChargeId(jo.optString("elebegin"));
                order.setRemark(jo.optString("energy"));
                order.setPlateNo(jo.optString("latitude"));
                order.setPhone(jo.optString("longitude"));
                order.setStationName(jo.optString("rebegin"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }


     /**
      * Returns null when code is not 0. "charger" and most fields are required, and a failure
      * keeps the orders added before it.
      */
     public static ArrayList<ChargeDetail> parseOrders(String json){
        ArrayList<ChargeDetail> orders = null;
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int code = jsonObject.getInt("code");
            if(code == 0){
                orders = new ArrayList<ChargeDetail>();
                JSONArray array = jsonObject.getJSONArray("list");
                JSONObject item = null;
                ChargeDetail orderItem = null;
                for(int i =0; i<array.length(); i++){
                    item = (JSONObject) array.opt(i);
                    orderItem = new ChargeDetail();

                    // Keys land in setters with other names, for example beginTime as the order
                    // number and chargerId as the end time.
                    orderItem.setOrderNo(item.getString("beginTime").toString());
                    orderItem.setEndTime(item.getString("chargerId").toString());
                    orderItem.setStationId(item.getString("endTime"));
                    orderItem.setStationNameDetail(item.getString("id"));

                    orderItem.setPortNo(item.getString("remark"));
                    orderItem.setChargeType(item.getInt("status"));
                    orderItem.setAddress(item.getString("useLength"));
                    orderItem.setCode(item.getString("energy"));
                    // duration alone is optional here and defaults to 0.
                    orderItem.setTimestamp(item.optLong("duration"));
                    orderItem.setMessage(item.getString("updateTime"));

                    // The charger object and its fields are required; their ints must be numbers
                    // or numeric strings.
                    JSONObject charger = item.getJSONObject("charger");
                    orderItem.setBeginTime(charger.getString("address"));
                    orderItem.setUserName(charger.getString("code"));
                    orderItem.setPhoneNumber(charger.getString("eleOutput"));
                    orderItem.setDuration(charger.getInt("electricityType"));
                    orderItem.setPower(charger.getInt("intellect"));
                    orderItem.setModel(charger.getString("name"));
                    orderItem.setBrand(charger.getString("power"));
                    orderItem.setState(charger.getInt("standardType"));
                    orderItem.setCount(charger.getInt("useState"));

                    // getDouble throws when the value is absent or non-numeric, which ends the
                    // loop.
                    orderItem.setBalance(Double.valueOf(charger.getDouble("latitude")));
                    orderItem.setCost(Double.valueOf(charger.getDouble("longitude")));
                    orders.add(orderItem);
                }
            }
        } catch (Exception e) {
        }
        return orders;
    }

    /**
     * An instance method, unlike most here. Checked is true only for code 0, and a missing
     * "message" returns null.
     */
    public Option parseResultWithFlag(String str){
        Option
                option = null;
        try {
            // Unlike most methods here, str is passed as it is, without toString.
            JSONObject object = new JSONObject(str);
            int code = object.getInt("code");
            String msg = object.getString("message");
            boolean
                    isOK = code == 0;
            option = new Option();
            option.setId(code);
            option.setName(msg);
            // Code 3 gives an Option with id 3 and checked false.
            option.setChecked(isOK);
        } catch (JSONException e) {
            e.printStackTrace();
            option = null;
        }
        return option;
    }

    /**
     * Null for empty input, a missing "msg_json" or unreadable JSON.
     */
    public TerminalSummary parsePushMessage(String str){
        TerminalSummary
                message = null;
        if(!AppUtils.isEmpty(str)){
            try {
                JSONObject object = new JSONObject(str);
                // "msg_json" holds JSON as a string and is parsed a second time.
                String msg = object.optString("msg_json");
                if(!AppUtils.isEmpty(msg)){
                    object = new JSONObject(msg);
                    JSONObject
                            json = object.optJSONObject("json");
                    // The message exists once msg_json is non-empty, even when the inner "json" is
                    // missing.
                    message = new TerminalSummary();
                    // A missing type is read as 0.
                    message.setMsgType(object.optInt("type"));
                    // Without an inner "json" object, the message carries only its type.
                    if(json != null){
                        message.setContent(json.optString("content"));
                        message.setId(json.optString("id"));
                        message.setTitle(json.optString("title"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message = null;
            }
        }
        return message;
    }

    /**
     * Null when the key is missing or the input is not JSON. Numeric values come back as their
     * text.
     */
    public String getStringField(String key, String str){
        String
                result = null;
        try {
            JSONObject object = new JSONObject(str.toString());
            // The key is read from the top level only; nested objects are not searched.
            result = object.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
