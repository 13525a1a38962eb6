/*
 * Groups what a location permission flow needs: a coroutine scope, a PermissionRepository for
 * stored preferences, a PermissionUi for dialogs and system requests, and a tracker. The three
 * public boolean flags start false and are mutable state for that flow. PermissionCheckResult is a
 * value pair that reports whether access was granted and whether a request was shown.
 */
package com.welbemex.beacon.permissions;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import com.welbemex.beacon.StartCampaignAndFinish;

public final class PermissionCoordinator {
    public boolean hasShownRationale;
    public boolean requestInFlight;
    public boolean resultDelivered;
    public final CoroutineScope coroutineScope;
    public final PermissionRepository permissionRepository;
    public final PermissionUi permissionUi;
    /**
     * Unlike the other three constructor arguments this one is not null-checked, so it may be
     * null.
     */
    public final StartCampaignAndFinish tracker;

    public PermissionCoordinator(CoroutineScope coroutineScope, PermissionRepository permissionRepository, PermissionUi permissionUi, StartCampaignAndFinish startCampaignAndFinish) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(permissionRepository, "permissionRepository");
        Intrinsics.checkNotNullParameter(permissionUi, "permissionUi");
        this.coroutineScope = coroutineScope;
        this.permissionRepository = permissionRepository;
        this.permissionUi = permissionUi;
        this.tracker = startCampaignAndFinish;
    }

    /**
     * Immutable result pair with value equality, so two results with the same flags compare equal
     * and hash the same.
     */
    public static final class PermissionCheckResult {
        public final boolean granted;
        public final boolean showedRequest;

        public PermissionCheckResult(boolean granted, boolean showedRequest) {
            this.granted = granted;
            this.showedRequest = showedRequest;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PermissionCheckResult)) {
                return false;
            }
            PermissionCheckResult permissionCheckResult = (PermissionCheckResult) other;
            // Both flags must match; comparing only one would break consistency with hashCode.
            if (this.granted == permissionCheckResult.granted && this.showedRequest == permissionCheckResult.showedRequest) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Example: Boolean.hashCode gives 1231 for true and 1237 for false, so (granted=true,
            // showedRequest=false) hashes to 1231*31 + 1237 = 39398.
            return (Boolean.hashCode(this.granted) * 31) + Boolean.hashCode(this.showedRequest);
        }

        @Override
        public final String toString() {
            return "PermissionCheckResult(granted=" + this.granted + ", showedRequest=" + this.showedRequest + ")";
        }
    }
}
