/*
 * Holds the app's shared services as public fields and creates them in initialize. Every field
 * stays null until initialize has run.
 */
package app.di;

import data.ConfigStore;
import data.Reporter;
import data.Requester;
import data.ServiceProvider;
import data.Session;
import data.SessionRepository;

import logging.EventLogger;

import network.Storage;

import android.content.Context;

public class ServiceContainer {
    public ConfigStore configStore;
    public EventLogger eventLogger;
    public Storage storage;
    public Reporter reporter;
    public ServiceProvider provider;
    public SessionRepository sessionRepository;
    public Session session;
    public Requester requester;

    public void initialize(Context context)
    {
        // Storage is created first because the config store, service provider, session repository
        // and session are built on it. The provider must exist before its clients are handed to
        // the session repository, requester and event logger.
        storage = new Storage(context);
        reporter = new Reporter(context);
        configStore = new ConfigStore(storage);
        provider = new ServiceProvider(storage);
        sessionRepository = new SessionRepository(provider.getClient(), storage);
        session = new Session(storage);
        requester = new Requester(provider.getClient());
        eventLogger = new EventLogger(provider.getLoggingClient());
    }
}
