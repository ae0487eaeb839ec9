package com.elvatix.adunion.core.config;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.library.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The ad position config shipped in ad_positions.json: app id -> ad type -> position id -> its
 * platforms in the order they are tried.
 */
public class AdPositionRepository {
    private static final String TAG = AdPositionRepository.class.getSimpleName();
    private static JSONObject sPositions;

    /**
     * Loads the config of appId; false when the file holds none for it.
     */
    public static boolean load(String appId) {
        try (InputStream in = AdPositionRepository.class.getResourceAsStream("ad_positions.json")) {
            JSONObject positions = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optJSONObject(appId);
            if (positions != null) {
                sPositions = positions;
            }
            return positions != null;
        } catch (IOException | JSONException e) {
            Logger.d(TAG, "can not read the ad position config: " + e);
            return false;
        }
    }

    /**
     * @param adType "2" splash, "4" native, "5" reward video
     * @return null when the position id is not configured for that ad type
     */
    public static AdPositionMeta getAdPositionMeta(String adType, String positionId) {
        JSONObject type = sPositions == null ? null : sPositions.optJSONObject(adType);
        JSONArray platforms = type == null ? null : type.optJSONArray(positionId);
        if (platforms == null) {
            return null;
        }
        List<AdPosition> list = new ArrayList<>();
        for (int i = 0; i < platforms.length(); i++) {
            JSONObject platform = platforms.optJSONObject(i);
            list.add(new AdPosition(platform.optString("platformName"), platform.optString("positionId"),
                    platform.optString("placementId")));
        }
        return new AdPositionMeta(positionId, list);
    }
}
