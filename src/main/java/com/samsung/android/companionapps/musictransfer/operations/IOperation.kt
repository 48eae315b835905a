package com.samsung.android.companionapps.musictransfer.operations

/**
 * Playlist and media operations that OperationExecute dispatches by OperationParams.type. Every
 * call is a suspend function and runs on that class's thread pool.
 */
interface IOperation {
    /**
     * Create playlist
     *
     * @param name Playlist name
     */
    suspend fun createPlaylist(name: String)

    /**
     * delete playlist
     *
     * @param pIds IDs for playlists to delete
     */
    suspend fun deletePlaylists(pIds: List<Long>)

    /**
     * Add tracks to playlist
     *
     * @param pId playlist ID
     * @param ids track IDs
     */
    suspend fun addToPlaylist(pId: Long, ids: List<Long>)

    /**
     * delete tracks from playlist
     * @param pId playlist ID
     * @param ids track IDs
     */
    suspend fun deletePlaylistTrack(pId: Long, ids: List<Long>)

    /**
     * delete medias
     * @param type operation type (PLAYLIST_DELETE or MEDIA_DELETE)
     * @param ids IDs of the medias or playlists to delete
     */
    suspend fun deleteMedias(type: Int, ids: List<Long>)

    /**
     * rename the playlist name
     *
     * @param pId playlist id need renamed
     * @param newName new playlist name.
     */
    suspend fun renamePlaylist(pId: Long, newName: String)
}
