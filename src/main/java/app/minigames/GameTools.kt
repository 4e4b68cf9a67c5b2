/*
 * Keeps an in-memory list of missions, builds game session start and finish responses from it
 * locally, and manages the on-device files of HTML mini-games. When bundledAssets is set, games
 * are read from APK assets. Otherwise loadGame downloads a zip into filesDir/miniGames, unpacks it
 * next to itself, deletes the archive and overlays any asset directory with the same game code.
 * isGameAvailable, the script helpers and getGameIndexUrl all find their files through
 * getGameFolder, so in that mode they only see a game after loadGame has unpacked it. It also
 * formats durations and loads game images through Picasso.
 */
package app.minigames

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.api.Network
import app.images.GameImageTransformation
import app.support.ResourceUtils
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.games.GameEventDto
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartResponse
import com.ixritec.common.network.models.games.GameSessionState
import com.ixritec.common.network.models.games.GamesMissionDto
import com.squareup.picasso.Picasso
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

// When true, games are read from the APK assets instead of the downloaded files.
private val bundledAssets = false
/**
 * Shared mutable list: getMissions returns this same instance, so whatever callers add to it is
 * what startSession and finishSession search by id.
 */
private val missions = mutableListOf<GamesMissionDto>()

fun getMissions() = missions

fun getPlayLabel(): String = ResourceUtils.getString(R.string.iosStramers_play)

fun formatCountLabel(count: Int): String {
    return "$count ${getPlayLabel()}"
}

/**
 * Splits millis into whole days, then the remaining hours, then the remaining minutes, and drops
 * leftover seconds; for example 90,061,000 ms gives 1 day, leaving 3,661,000 ms, which gives 1
 * hour, leaving 61,000 ms, which gives 1 minute.
 */
fun formatDuration(millis: Long, singleLine: Boolean = false): String {
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    val hours = TimeUnit.MILLISECONDS.toHours(millis - TimeUnit.DAYS.toMillis(days))
    val minutes = TimeUnit.MILLISECONDS.toMinutes(
        millis - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours)
    )
    val text = WithdrawalTexts.formatLongValues(days, hours, minutes)
    return if (singleLine) text.replace('\n', ' ') else text
}

/**
 * Returns true only when the whole asset has been streamed to outPath in 1 KB chunks; an
 * IOException is printed and turned into false.
 */
private fun copyAssetFile(am: AssetManager, fileName: String, outPath: String): Boolean {
    try {
        val inputStream: InputStream = am.open(fileName)
        val outputStream: OutputStream = FileOutputStream(File(outPath))

        val buffer = ByteArray(1024)
        var read: Int
        while (inputStream.read(buffer).also { read = it } != -1) {
            outputStream.write(buffer, 0, read)
        }

        inputStream.close()
        outputStream.close()
        return true
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return false
}

/**
 * An asset path with no children is treated as a file and copied; otherwise the target directory
 * is created and each child is copied recursively. Results are combined with the non-short-circuit
 * and, so the remaining children are still copied after one fails.
 */
private fun copyAssetDir(am: AssetManager, fromAssetPath: String, toPath: String): Boolean {
    try {
        var result = true

        // A null listing means the asset path cannot be read, so the copy fails.
        val files = am.list(fromAssetPath) ?: return false

        if (files.isEmpty()) {
            result = result and copyAssetFile(am, fromAssetPath, toPath)
        } else {
            File(toPath).mkdirs()

            for (file in files) {
                result = result and copyAssetDir(am, fromAssetPath + File.separator + file, toPath + File.separator + file)
            }
        }
        return result
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return false
}

/**
 * Builds a finish response from the cached mission, or returns null for an unknown id. The player
 * wins only when score is strictly above the first level's score: with a threshold of 100, a score
 * of 100 is LOSE with reward 0.0, and a score of 101 is WON with that level's reward. A single
 * PASS_LEVEL or FAIL_LEVEL event carries the same reward and score.
 */
fun finishSession(id: Int, score: Double): GameSessionFinishResponse? {
    val date = Date().time
    val mission = missions.firstOrNull { it.id == id } ?: return null
    val isWin = score > mission.config.levels[0].score
    val status = if (isWin) GameSessionState.WON else GameSessionState.LOSE
    val reward = if (isWin) mission.config.levels[0].reward else 0.0
    val events = listOf(
        GameEventDto(
            if (isWin) GameEventDto.Type.PASS_LEVEL else GameEventDto.Type.FAIL_LEVEL,
            false,
            1,
            reward,
            score,
            1,
            true
        )
    )

    return GameSessionFinishResponse(
        0,
        missions.firstOrNull { it.id == id } ?: return null,
        1,
        score,
        status,
        reward,
        date,
        0,
        events,
        null
    )
}

/**
 * Builds a STARTED response with one START_LEVEL event and zero values, or returns null when no
 * mission has this id.
 */
fun startSession(id: Int): GameSessionStartResponse? {
    val date = Date().time
    val events = listOf(
        GameEventDto(
            GameEventDto.Type.START_LEVEL,
            false,
            1,
            0.0,
            0.0,
            0,
            false
        )
    )
    val mission = missions.firstOrNull { it.id == id } ?: return null
    return GameSessionStartResponse(
        0,
        mission,
        1,
        0.0,
        GameSessionState.STARTED,
        date,
        0,
        events
    )
}

/**
 * android.resource URI of the default game drawable, used by loadGameImage as the fallback image.
 */
fun getDefaultImageUri(): String {
    return "android.resource://${IxriTecApplication.instance.packageName}/${R.drawable.i_need_like_const_ugca}"
}

/**
 * The archive is named after the last path segment of resourceUrl, so "a/b/game7.zip" becomes
 * miniGames/game7.zip.
 */
private fun getGameArchive(context: Context, mission: GamesMissionDto): File {
    return File(
        getMiniGamesDir(context),
        if (mission.resourceUrl.contains('/')) {
            mission.resourceUrl.substring(mission.resourceUrl.lastIndexOf('/') + 1)
        } else {
            mission.resourceUrl
        },
    )
}

/**
 * The unpacked game lives beside its archive under the archive's base name, e.g. miniGames/game7.
 */
private fun getGameFolder(context: Context, mission: GamesMissionDto): File {
    val file = getGameArchive(context, mission)
    return File(file.parent, file.nameWithoutExtension)
}

/**
 * Resolves the entry name against the canonical destination and accepts only the destination
 * itself or paths inside it. A name such as "../x" that resolves outside returns null, and callers
 * skip that entry.
 */
private fun resolveEntry(dstDir: File, name: String): File? {
    val base = dstDir.canonicalFile
    val target = File(base, name).canonicalFile
    return if (target.path == base.path || target.path.startsWith(base.path + File.separator)) target else null
}

/**
 * Extracts into the archive's own directory, then renames the top-level folder after the archive.
 * IOException is printed and reported as false.
 */
private fun unzipFile(file: File): Boolean {
    val dstDir = File(file.parent)
    dstDir.mkdirs()
    return try {
        val fin = FileInputStream(file)
        val streamIn = ZipInputStream(BufferedInputStream(fin))
        val b = ByteArray(1024)
        var len: Int
        var main = ""
        var count: Int
        // The whole per-entry body runs inside also; the loop ends when nextEntry returns null.
        while (streamIn.nextEntry?.also {
                val name = it.name
                if (it.isDirectory) {
                    val dir = resolveEntry(dstDir, name)
                    if (dir != null) {
                        dir.mkdirs()
                        // A directory entry with exactly one slash, such as "game/", is a
                        // top-level folder. The last one seen becomes main, the folder that is
                        // renamed below.
                        count = 0
                        for (i in name.indices) {
                            if (name[i] == '/') {
                                count++
                            }
                        }
                        if (count == 1) {
                            main = name
                        }
                    }
                } else if (!name.contains("__MACOSX")) {
                    val file = resolveEntry(dstDir, name)
                    if (file != null) {
                        file.createNewFile()
                        val fout = FileOutputStream(file)
                        while (streamIn.read(b).also { len = it } != -1) {
                            fout.write(b, 0, len)
                        }
                        fout.close()
                        streamIn.closeEntry()
                    }
                }
            } != null);
        streamIn.close()
        // The archive's top-level folder is renamed after the archive itself.
        File(dstDir, main).renameTo(File(dstDir, file.nameWithoutExtension))
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}

private fun getMiniGamesDir(context: Context) = File(context.filesDir, "miniGames")

/**
 * In asset mode the game is available when its index.html can be opened. Otherwise a blank
 * resourceUrl means unavailable, and anything else depends on whether the unpacked folder exists.
 */
fun <VB : ViewBinding> BaseGameFragment<VB>.isGameAvailable(mission: GamesMissionDto): Boolean {
    return if (bundledAssets) {
        val code = mission.getGameCode()
        try {
            requireActivity()
                .assets
                .open("miniGames/$code/index.html")
                .use { true }
        } catch (e: IOException) {
            false
        }
    } else if (mission.resourceUrl.isBlank()) {
        false
    } else {
        val file = getGameFolder(requireContext(), mission)
        file.exists()
    }
}

/**
 * A blank resourceUrl reports false at once. Otherwise download, unzip and copy run inside
 * launchInBackground, and the result is passed to onGameLoaded through launchOnUi.
 */
fun <VB : ViewBinding> BaseGameFragment<VB>.loadGame(mission: GamesMissionDto, onGameLoaded: (Boolean) -> Unit) {
    if (mission.resourceUrl.isBlank()) {
        onGameLoaded(false)
        return
    }
    val context = requireContext()
    // The server gives the archive's full address.
    val url = mission.resourceUrl
    getMiniGamesDir(requireContext()).mkdirs()
    val archive = getGameArchive(context, mission)
    launchInBackground {
        var success = Network.saveFile(url, archive)
        if (success) {
            success = success && unzipFile(archive)
            // The archive is deleted after any unzip attempt, whether or not it succeeded.
            archive.delete()
        }
        val gameDir = getGameFolder(context, mission)
        // Success also requires the renamed game folder to exist, so an archive without a
        // top-level folder reports false.
        success = success && gameDir.exists()
        // The asset copy runs only if every earlier step succeeded and the game code has an asset
        // directory (copyAssetDir returns false for a missing one).
        if (gameDir.exists()) {
            val code = mission.getGameCode()
            success =
                if (success && !context.assets.list("miniGames/$code").isNullOrEmpty()) copyAssetDir(context.assets, "miniGames/$code", gameDir.absolutePath) else success
        }
        launchOnUi {
            onGameLoaded(success)
        }
    }
}

/**
 * Looks for continue.js in the asset listing or in the unpacked folder, depending on the mode.
 */
fun <VB : ViewBinding> BaseGameFragment<VB>.hasContinueScript(mission: GamesMissionDto): Boolean {
    return if (bundledAssets) {
        val code = mission.getGameCode()
        val list = requireActivity().assets.list("miniGames/$code/") ?: emptyArray()
        list.contains("continue.js")
    } else {
        val gameDir = getGameFolder(requireContext(), mission)
        File(gameDir, "continue.js").exists()
    }
}

/**
 * Unlike the other helpers, this always checks the APK assets, whatever bundledAssets says. Any
 * exception counts as no script.
 */
fun <VB : ViewBinding> BaseGameFragment<VB>.hasResetScript(mission: GamesMissionDto): Boolean {
    val code = mission.getGameCode()
    return try {
        requireActivity()
            .assets
            .open("miniGames/$code/reset.js")
            .use { true }
    } catch (e: Exception) {
        false
    }
}

fun <VB : ViewBinding> BaseGameFragment<VB>.getGameIndexUrl(mission: GamesMissionDto): String {
    return if (bundledAssets) {
        val code = mission.getGameCode()
        "file:///android_asset/miniGames/$code/index.html"
    } else {
        val gameDir = getGameFolder(requireContext(), mission)
        val gamePath = File(gameDir, "index.html").absolutePath.let {
            if (it.startsWith("file:///")) {
                it
            } else {
                "file:///$it"
            }
        }
        gamePath
    }
}

/**
 * The caller owns the returned stream and must close it. A missing script throws instead of
 * returning null.
 */
fun <VB : ViewBinding> BaseGameFragment<VB>.openContinueScript(mission: GamesMissionDto): InputStream {
    return if (bundledAssets) {
        val code = mission.getGameCode()
        requireActivity()
            .assets
            .open("miniGames/$code/continue.js")
    } else {
        val gameDir = getGameFolder(requireContext(), mission)
        val file = File(gameDir, "continue.js")
        file.inputStream()
    }
}

fun <VB : ViewBinding> BaseGameFragment<VB>.openResetScript(mission: GamesMissionDto): InputStream {
    return if (bundledAssets) {
        val code = mission.getGameCode()
        requireActivity()
            .assets
            .open("miniGames/$code/reset.js")
    } else {
        val gameDir = getGameFolder(requireContext(), mission)
        val file = File(gameDir, "reset.js")
        file.inputStream()
    }
}

/**
 * A null or blank URL falls back to the default drawable URI. The same drawable is the placeholder
 * while loading, and GameImageTransformation is applied before the image is shown.
 */
fun ImageView.loadGameImage(imageUrl: String?) {
    val imageUri = if (imageUrl.isNullOrBlank() || Uri.parse(imageUrl) == null) {
        null
    } else {
        imageUrl
    } ?: getDefaultImageUri()
    Picasso.get()
        .load(imageUri)
        .placeholder(R.drawable.i_need_like_const_ugca)
        .transform(GameImageTransformation())
        .into(this)
}

fun GamesMissionDto.getGameCode(): String {
    return code.toString()
}

fun isBundledAssets(): Boolean {
    return bundledAssets
}
