/*
 * Registers and looks up server records in the SDK database. configure finds an existing record by
 * host and client credentials, keeps its stored name if one exists, creates or updates the record,
 * and makes sure the server's directory exists on disk. Preset methods call configure with fixed
 * names and hosts and cache the result in static fields that their getters return. Each method
 * needs BrabeliaSDK.Setup.configure to have published DbContext and ModuleAccessor first, and
 * otherwise rethrows the original exception unchecked.
 */
package com.brabelia.mobilesdk;

import app.db.DbContext;

import app.util.CommonUtils;

import android.net.Uri;


import com.brabelia.mobilesdk.database.externals.Server;

import java.io.File;
import java.util.List;

import sdk.core.ModuleAccessor;
import sdk.core.PathService;

public final class BrabeliaServer {
    public static final BrabeliaServer INSTANCE = new BrabeliaServer();

    private BrabeliaServer() {
    }

    /**
     * Example: if a record for the host with the same clientId and secret is stored as Old,
     * calling with New still passes Old to createOrUpdate; with no match, name is passed.
     */
    public final Server configure(String name, String host, String clientId, String clientSecret) {
        try {
            DbContext dbContext = DbContext.instance;
            if (dbContext == null) throw new Exception("☠️ DbContext is not configured. Please configure.");
            Server local = dbContext.getServerDb().getServer(host, clientId, clientSecret);
            // An existing record's name takes precedence over the argument.
            String updatedName = local != null ? local.getName() : name;

            // Re-reads the static holder before writing, with the same not-configured check.
            DbContext updateDbContext = DbContext.instance;
            if (updateDbContext == null) throw new Exception("☠️ DbContext is not configured. Please configure.");
            Server created = updateDbContext.getServerDb().createOrUpdate(updatedName, host, clientId, clientSecret);

            ModuleAccessor accessor = ModuleAccessor.instance;
            if (accessor == null) throw new Exception("☠️ CoreContext is not configured. Please configure.");
            PathService pathService = accessor.getPath();
            // The directory is derived by the path service from the id of the created or updated
            // record.
            Uri directory = pathService.getServerPath(created.getServerId());

            // Creates the directory, including parents, only when it is missing; an existing
            // directory is left as it is.
            if (!new File(CommonUtils.getPathOrEmpty(directory)).exists()) {
                new File(CommonUtils.getPathOrEmpty(directory)).mkdirs();
            }

            return created;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lookup by server id, returning what the server store returns; errors are rethrown unchecked.
     */
    public final Server getServer(String serverId) {
        try {
            DbContext dbContext = DbContext.instance;
            if (dbContext == null) throw new Exception("☠️ DbContext is not configured. Please configure.");
            return dbContext.getServerDb().getServer(serverId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List<Server> getServers() {
        try {
            DbContext dbContext = DbContext.instance;
            if (dbContext == null) throw new Exception("☠️ DbContext is not configured. Please configure.");
            return dbContext.getServerDb().getServerList();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each preset configures a fixed name and host and stores the result in its own static field,
     * replacing any earlier result for that preset.
     */
    public final void configureAustralia(String clientId, String clientSecret) { serverAustralia = configure("Australia", "au.surveys.example", clientId, clientSecret); }
    public final void configureCanada(String clientId, String clientSecret) { serverCanada = configure("Canada", "ca.surveys.example", clientId, clientSecret); }
    public final void configureGermany(String clientId, String clientSecret) { serverGermany = configure("Germany", "de.surveys.example", clientId, clientSecret); }
    public final void configureHxPlatform(String clientId, String clientSecret) { serverHxPlatform = configure("HX Platform", "hx.surveys.example", clientId, clientSecret); }
    public final void configureInsights(String clientId, String clientSecret) { serverInsights = configure("Insights", "insights.surveys.example", clientId, clientSecret); }
    public final void configureNordic(String clientId, String clientSecret) { serverNordic = configure("Nordic", "nordic.surveys.example", clientId, clientSecret); }
    public final void configureUK(String clientId, String clientSecret) { serverUk = configure("UK", "uk.surveys.example", clientId, clientSecret); }
    public final void configureUS(String clientId, String clientSecret) { serverUs = configure("US", "us.surveys.example", clientId, clientSecret); }

    /**
     * Caches of the preset configure calls; static, so shared across the process and null until
     * the matching configure method runs.
     */
    private static Server serverAustralia;
    private static Server serverCanada;
    private static Server serverGermany;
    private static Server serverInsights;
    private static Server serverNordic;
    private static Server serverUk;
    private static Server serverUs;
    private static Server serverHxPlatform;

    /**
     * The getters return only the cached fields and do no database lookup.
     */
    public final Server getAUSTRALIA() { return serverAustralia; }
    public final Server getCANADA() { return serverCanada; }
    public final Server getGERMANY() { return serverGermany; }
    public final Server getHX_PLATFORM() { return serverHxPlatform; }
    public final Server getINSIGHTS() { return serverInsights; }
    public final Server getNORDIC() { return serverNordic; }
    public final Server getUK() { return serverUk; }
    public final Server getUS() { return serverUs; }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so checked exceptions propagate from
        // methods that declare none.
        throw (T) thrown;
    }
}
