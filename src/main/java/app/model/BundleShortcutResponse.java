/*
 * Gson model whose "results" array becomes a list of shortcut entities. EMPTY is a shared instance
 * holding a null list, so getShortcuts can return null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.obredex.domain.entity.bundle.BundleShortcutEntity;

import java.util.List;

public class BundleShortcutResponse {

    public static BundleShortcutResponse EMPTY = new BundleShortcutResponse(null);

    @Expose
    @SerializedName("results")
    private List<BundleShortcutEntity> shortcuts;

    public BundleShortcutResponse(List<BundleShortcutEntity> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public List<BundleShortcutEntity> getShortcuts() {
        return shortcuts;
    }
}
