/*
 * Bundle of the flows and services a login workflow needs, built once and passed around as a
 * single value. Equality compares the stored collaborators one by one, and hash and text form also
 * fold in the shared LoginResultDataPersistor instance. onLoginFinished forwards an account to the
 * lock updater.
 */
package app.content;

import api.sequencer.LoginAccount;
import app.di.AppLinkGetter;
import app.di.AppLockUpdater;
import app.di.ContentAccessPolicy;
import app.di.RenviTroFactory;
import app.di.DeviceInformationProvider;
import login.LoginRequestFactory;
import app.login.LoginResultDataPersistor;
import login.LoginState;
import app.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LoginWorkflowDependencies
{
    public final Flow<LoginState> loginRequestState;
    /**
     * Not null-checked; equals and hashCode call methods on it, so it must be non-null for them to
     * work.
     */
    public final SharedFlow activityResults;
    public final AppLinkGetter currentHello;
    public final LoginRequestFactory loginReferrerRepository;
    public final AppLockUpdater generateNewBiometricKey;
    public final ContentAccessPolicy loginTokenHandler;
    public final DeviceInformationProvider deviceInformation;
    public final Logger logger;
    public final RenviTroFactory createRenviTro;

    /**
     * Only loginRequestState, loginRequestFactory and logger are null-checked; the rest are stored
     * as given. The state flow arrives as a StateFlow but is kept as a plain Flow.
     */
    public LoginWorkflowDependencies(StateFlow<LoginState> loginRequestState, SharedFlow activityResults, AppLinkGetter appLinkGetter, LoginRequestFactory loginRequestFactory, AppLockUpdater appLockUpdater, ContentAccessPolicy contentAccessPolicy, DeviceInformationProvider serviceProvider, Logger logger, RenviTroFactory renviTroFactory)
    {
        Intrinsics.checkNotNullParameter( loginRequestState, "loginRequestState");
        // The error message names the field rather than the parameter, so a failure here reports
        // loginReferrerRepository.
        Intrinsics.checkNotNullParameter( loginRequestFactory, "loginReferrerRepository");
        Intrinsics.checkNotNullParameter( logger, "logger");

        this.loginRequestState = loginRequestState;
        this.activityResults = activityResults;
        this.currentHello = appLinkGetter;
        this.loginReferrerRepository = loginRequestFactory;
        this.generateNewBiometricKey = appLockUpdater;
        this.loginTokenHandler = contentAccessPolicy;
        this.deviceInformation = serviceProvider;
        this.logger = logger;
        this.createRenviTro = renviTroFactory;
    }

    /**
     * A login whose account still needs the user's profile (LoginSideEffects): the workflow holds
     * nothing back for it, so there is nothing to release.
     */
    public void unlockFence()
    {
    }

    /** After a login reply's side effects: its changes to the app's lock settings. */
    public void onLoginFinished(LoginAccount account)
    {
        // Delegates entirely to the lock updater; nothing here inspects the account.
        this.generateNewBiometricKey.invoke(account);
    }

    public boolean equals(Object obj)
    {
        if( this == obj)
        {
            return true;
        }

        // Fields that are null-checked in the constructor are compared with areEqual, while the
        // others call equals on this side, so those others must be non-null.
        return obj instanceof LoginWorkflowDependencies &&
                Intrinsics.areEqual( this.loginRequestState, ((LoginWorkflowDependencies) obj).loginRequestState ) &&
                this.activityResults.equals( ((LoginWorkflowDependencies) obj).activityResults ) &&
                this.currentHello.equals( ((LoginWorkflowDependencies) obj).currentHello ) &&
                Intrinsics.areEqual( this.loginReferrerRepository, ((LoginWorkflowDependencies) obj).loginReferrerRepository ) &&
                LoginResultDataPersistor.INSTANCE.equals( LoginResultDataPersistor.INSTANCE ) &&
                this.generateNewBiometricKey.equals( ((LoginWorkflowDependencies) obj).generateNewBiometricKey ) &&
                this.loginTokenHandler.equals( ((LoginWorkflowDependencies) obj).loginTokenHandler ) &&
                this.deviceInformation.equals( ((LoginWorkflowDependencies) obj).deviceInformation ) &&
                Intrinsics.areEqual( this.logger, ((LoginWorkflowDependencies) obj).logger ) &&
                this.createRenviTro.equals( ((LoginWorkflowDependencies) obj).createRenviTro );
    }

    public int hashCode()
    {
        // Uses the usual 31-multiplier chain over the fields in declaration order, with the
        // persistor's hash in fifth place; int overflow simply wraps.
        int hash = this.loginRequestState.hashCode() * 31;
        hash = (hash + this.activityResults.hashCode()) * 31;
        hash = (hash + this.currentHello.hashCode()) * 31;
        hash = (hash + this.loginReferrerRepository.hashCode()) * 31;
        hash = (hash + LoginResultDataPersistor.INSTANCE.hashCode()) * 31;
        hash = (hash + this.generateNewBiometricKey.hashCode()) * 31;
        hash = (hash + this.loginTokenHandler.hashCode()) * 31;
        hash = (hash + this.deviceInformation.hashCode()) * 31;
        hash = (hash + this.logger.hashCode()) * 31;
        return hash + this.createRenviTro.hashCode();
    }

    public String toString()
    {
        // The persistor appears in the text even though it is not a stored field.
        return "LoginWorkflowDependencies(" +
                "loginRequestState=" + this.loginRequestState +
                ", activityResults=" + this.activityResults +
                ", currentHello=" + this.currentHello +
                ", loginReferrerRepository=" + this.loginReferrerRepository +
                ", loginResultDataPersistor=" + LoginResultDataPersistor.INSTANCE +
                ", generateNewBiometricKey=" + this.generateNewBiometricKey +
                ", loginTokenHandler=" + this.loginTokenHandler +
                ", deviceInformation=" + this.deviceInformation +
                ", logger=" + this.logger +
                ", createRenviTro=" + this.createRenviTro +
                ")";
    }
}
