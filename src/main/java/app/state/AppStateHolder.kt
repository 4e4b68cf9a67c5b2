package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds the app-wide AppState in LiveData, starting at InitialState.
 */
object AppStateHolder
{
	private val mutableState = MutableLiveData<AppState>(InitialState)
	
	val state: LiveData<AppState> = mutableState
	
	val currentState: AppState?
		get() = state.value
	
	fun setState(newState: AppState): Unit
	{
		// postValue applies the value later on the main thread, so currentState can still return
		// the old state right after this call.
		mutableState.postValue(newState)
	}
}
